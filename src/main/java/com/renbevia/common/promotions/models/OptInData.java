package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of {@code get_player_opt_ins}: the promotions the player opted in to. */
public class OptInData {

    /**
     * Gson fills an Object field with whatever JSON type arrives: Double, String, Boolean, map or
     * list.
     */
    @SerializedName("result")
    private Object result;

    @SerializedName("details")
    private List<OptInDetailItem> details;

    public Object getResult() {
        return result;
    }

    /**
     * Null when details is missing from the answer.
     */
    public List<OptInDetailItem> getDetails() {
        return details;
    }

    public void setDetails(List<OptInDetailItem> details) {
        this.details = details;
    }
}
