/*
 * Response body holding a list of ResultItem entries plus the details and result_text strings.
 * Gson fills the private fields, and the accessors read or replace them after parsing. An absent
 * key leaves its field null.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Data implements Serializable {
    @Expose
    @SerializedName("details")
    private String details;
    /**
     * Here result is a list, whereas DataTournamentMore holds a single ResultItem under the same
     * key.
     */
    @Expose
    @SerializedName("result")
    private List<ResultItem> result;
    @Expose
    @SerializedName("result_text")
    private String resultText;

    public List<ResultItem> getResult() {
        return result;
    }

    public void setResult(List<ResultItem> result) {
        this.result = result;
    }

    public Object getResultText() {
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
