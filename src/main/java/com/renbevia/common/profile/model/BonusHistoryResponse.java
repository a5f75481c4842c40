/*
 * Gson target for the whole bonus-history reply: an integer result code, a result text of any JSON
 * type, and the list of BonusHistory entries under "details".
 */
package com.renbevia.common.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusHistoryResponse {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("result_text")
    @Expose
    private Object resultText;
    /**
     * Stays null when the reply has no "details" key, so getDetails can return null rather than an
     * empty list.
     */
    @SerializedName("details")
    @Expose
    private List<BonusHistory> details = null;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Object getResultText() {
        return resultText;
    }

    public void setResultText(Object resultText) {
        this.resultText = resultText;
    }

    public List<BonusHistory> getDetails() {
        return details;
    }

    public void setDetails(List<BonusHistory> details) {
        this.details = details;
    }

}
