/*
 * Error response whose SwarmError data may hold a nested message and whose top-level msg key holds
 * a fallback.
 */
package com.renbevia.network.network.swarm.model.packet;

import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.authentication.SwarmError;
import com.google.gson.annotations.SerializedName;

public class DefaultErrorPacket extends  ResponsePacket<SwarmError> {
    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }

    /**
     * Prefers the nested details message when both data and its details are non-null. Otherwise it
     * returns msg, which is null if the key was absent.
     */
    public String getMessage(){
        if (super.getData()!=null && super.getData().getDetails() !=null){
            return super.getData().getDetails().getMessage();
        }
        return getMsg();
    }
}
