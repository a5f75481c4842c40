/*
 * Generic response envelope: code and rid map from JSON, and subclasses fix the type of data.
 */
package com.renbevia.network.network.swarm.model;

import com.renbevia.network.network.swarm.model.responce.BetCoResponsePacket;
import com.google.gson.annotations.SerializedName;

public class ResponsePacket<T> implements BetCoResponsePacket<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("rid")
    private String rId;
    protected T data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getrId() {
        return rId;
    }

    @Override
    public T getData() {
        return data;
    }
}
