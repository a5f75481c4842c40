/*
 * Response body whose result key holds one ResultItem object rather than a list, with the details
 * and result_text strings beside it. Gson fills the private fields, and the setters let callers
 * replace them after parsing.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataTournamentMore implements Serializable {
    @Expose
    @SerializedName("details")
    private String details;
    /**
     * If the server sends an array under this key, Gson fails to parse it into this single object
     * and throws instead.
     */
    @Expose
    @SerializedName("result")
    private ResultItem result;
    @Expose
    @SerializedName("result_text")
    private String resultText;

    public ResultItem getResult() {
        return result;
    }

    public void setResult(ResultItem result) {
        this.result = result;
    }

    public Object getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public Object getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
