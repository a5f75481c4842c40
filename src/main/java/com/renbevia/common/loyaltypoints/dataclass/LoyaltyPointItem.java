/*
 * Gson model of a loyalty points reply: the details list of tiers plus a result code and result
 * text. result is a boxed Integer and resultText an Object, so absent fields stay null and
 * resultText takes whatever JSON shape arrives.
 */
package com.renbevia.common.loyaltypoints.dataclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoyaltyPointItem {

    @SerializedName("details")
    @Expose
    private List<Detail> details;
    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("result_text")
    @Expose
    private Object resultText;

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setResultText(Object resultText) {
        this.resultText = resultText;
    }

    public Integer getResult() {
        return result;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public Object getResultText() {
        return resultText;
    }
}
