/*
 * Wraps a top-players response for Gson: the "result" key is read into a TopPlayerList object,
 * while "result_text" and "details" are kept as raw strings, and each field has a plain getter and
 * setter.
 */
package com.renbevia.models.topPlayerModels;

import com.renbevia.models.requests.tournament.TopPlayerList;
import com.google.gson.annotations.SerializedName;

public class DataWebViewTopPlayers {

    @SerializedName("result")
    private TopPlayerList topPlayerList;
    @SerializedName("result_text")
    private String resultText;
    @SerializedName("details")
    private String details;

    public TopPlayerList getTopPlayerList() {
        return topPlayerList;
    }

    public void setTopPlayerList(TopPlayerList topPlayerList) {
        this.topPlayerList = topPlayerList;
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
