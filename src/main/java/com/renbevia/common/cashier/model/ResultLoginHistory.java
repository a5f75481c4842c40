/*
 * Gson holder for a reply that carries an Integer result code, an untyped result_text and a list
 * of LoginHistory entries under "details".
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ResultLoginHistory {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("result_text")
    @Expose
    private Object resultText;
    @SerializedName("details")
    @Expose
    private List<LoginHistory> details = null;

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

    public List<LoginHistory> getDetails() {
        return details;
    }

    public void setDetails(List<LoginHistory> details) {
        this.details = details;
    }

}
