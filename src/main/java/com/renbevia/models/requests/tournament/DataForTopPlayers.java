/*
 * Response body shaped like Data, except its result list holds ResultTopPlayers entries. The
 * details and result_text strings sit beside it, and Gson fills all three private fields.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataForTopPlayers {
    @Expose
    @SerializedName("details")
    private String details;
    /**
     * This is null when the response lacks a result key, so callers must check it before
     * iterating.
     */
    @Expose
    @SerializedName("result")
    private List<ResultTopPlayers> result;
    @Expose
    @SerializedName("result_text")
    private String resultText;

    public List<ResultTopPlayers> getResult() {
        return result;
    }

    public void setResult(List<ResultTopPlayers> result) {
        this.result = result;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }


}
