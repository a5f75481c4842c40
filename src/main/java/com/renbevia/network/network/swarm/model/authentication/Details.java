/*
 * Read-only Gson model of a Key and Message pair; both stay null when their keys are absent.
 */
package com.renbevia.network.network.swarm.model.authentication;

import com.google.gson.annotations.SerializedName;

public class Details {


    @SerializedName("Key")
    private String key;
    @SerializedName("Message")
    private String message;

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

}
