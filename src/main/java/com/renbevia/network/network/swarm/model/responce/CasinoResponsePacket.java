/*
 * Response model that Gson fills from the Status, Data and RequestId keys. It has no setters, and
 * data is protected so that subclasses can read it directly. A missing Status key leaves code at
 * 0.
 */
package com.renbevia.network.network.swarm.model.responce;

import com.google.gson.annotations.SerializedName;

public class CasinoResponsePacket<T> implements BetCoResponsePacket<T>{
    @SerializedName("Status")
    private int code;
    @SerializedName("Data")
    protected T data;
    @SerializedName("RequestId")
    private String rId;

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
