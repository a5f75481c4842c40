/*
 * Error body like BackendError, but details binds to a typed Details object instead of raw JSON.
 * All three fields have setters, and nothing here falls back between them.
 */
package com.renbevia.network.network.swarm.model;

import com.google.gson.annotations.SerializedName;

public class BackendErrorWithDetails {

    /**
     * Stays null when the key is missing, so callers must check it before use, unlike the fallback
     * in BackendError.getDetails.
     */
    @SerializedName("details")
    private Details details;
    @SerializedName("result_text")
    private String resulText;
    @SerializedName("result")
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public String getResulText() {
        return resulText;
    }

    public void setResulText(String resulText) {
        this.resulText = resulText;
    }

}
