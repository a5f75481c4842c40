/*
 * Gson model of a backend error body; getDetails returns the most specific message it can find and
 * falls back to result_text when details holds nothing usable.
 */
package com.renbevia.network.network.swarm.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class BackendError {
    @SerializedName("details")
    private JsonElement details;
    @SerializedName("result_text")
    private String resulText;
    @SerializedName("result")
    private String resultCode;

    public BackendError() {
    }

    /**
     * The checks run in order: null details, then a bare value, then the data member. For example,
     * {"data":"x"} gives x and {} gives result_text, while an array in details throws from
     * getAsJsonObject.
     */
    public String getDetails() {
        if (details == null || details.isJsonNull())
            return resulText;
        else if (!details.isJsonNull() && details.isJsonPrimitive())
            return details.getAsJsonPrimitive().getAsString();
        else if (details.getAsJsonObject().get("data") == null || details.getAsJsonObject().get("data").isJsonNull())
            return resulText;
        else
            return details.getAsJsonObject().get("data").getAsString();
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResulText() {
        return resulText;
    }
}
