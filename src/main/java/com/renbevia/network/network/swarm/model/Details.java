/*
 * Error details with a message string and an ErrorData object read from the keys Message and
 * ErrorData, both read-only.
 */
package com.renbevia.network.network.swarm.model;

import com.google.gson.annotations.SerializedName;

public class Details {

    @SerializedName("Message")
    private String message;
    @SerializedName("ErrorData")
    private ErrorData errorData;

    public String getMessage() {
        return message;
    }

    public ErrorData getErrorData() {
        return errorData;
    }

}
