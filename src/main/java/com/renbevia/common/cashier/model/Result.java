/*
 * Gson holder for a reply whose "result" key maps to a City. Its "result_text" and "details" stay
 * untyped Objects, so Gson fills them with its default types for whatever JSON arrives.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Result {

    @SerializedName("result")
    private City result;
    @SerializedName("result_text")
    private Object resultText;
    @SerializedName("details")
    private Object details;

    public City getResult() {
        return result;
    }

    public void setResult(City result) {
        this.result = result;
    }

    public Object getResultText() {
        return resultText;
    }

    public void setResultText(Object resultText) {
        this.resultText = resultText;
    }

    public Object getDetails() {
        return details;
    }

    public void setDetails(Object details) {
        this.details = details;
    }

}
