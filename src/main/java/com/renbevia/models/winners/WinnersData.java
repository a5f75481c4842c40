/*
 * Wraps a winners response: an Integer "result" code plus the "details" array, which Gson turns
 * into a list of Winners.
 */
package com.renbevia.models.winners;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WinnersData {

    @SerializedName("result")
    @Expose
    private Integer result;
    @SerializedName("details")
    @Expose
    private List<Winners> details = null;

    /**
     * No args constructor for use in serialization
     */
    public WinnersData() {
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public List<Winners> getDetails() {
        return details;
    }

    public void setDetails(List<Winners> details) {
        this.details = details;
    }

}
