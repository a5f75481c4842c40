/*
 * Holds the TimeToWait value as a String; @Expose only has an effect when Gson is set to exclude
 * unexposed fields.
 */
package com.renbevia.network.network.swarm.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorData {
    @Expose
    @SerializedName("TimeToWait")
    private String timeToWait;

    public String getTimeToWait() {
        return timeToWait;
    }
}
