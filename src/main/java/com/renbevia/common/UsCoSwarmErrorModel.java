/*
 * Response packet with an untyped JsonElement payload plus a msg string that Gson reads from the
 * JSON key msg.
 */
package com.renbevia.common;

import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class UsCoSwarmErrorModel extends ResponsePacket<JsonElement> {
    @SerializedName("msg")
    String msg = null;
}
