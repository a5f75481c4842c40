/*
 * Extends the session request with a public deviceId field that Gson serializes under the key
 * afec.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.model.session.RequestSession;
import com.google.gson.annotations.SerializedName;

public class RequestSessionCustom extends RequestSession {
    @SerializedName("afec")
    public String deviceId;
}
