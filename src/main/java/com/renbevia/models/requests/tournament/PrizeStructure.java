/*
 * One row of a tournament prize table: a place number, a prize percent, its own id and a range
 * item id, all mapped from capitalized JSON keys. Fields are public and also have getter and
 * setter pairs, so either route reads or changes them.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PrizeStructure {
    @Expose
    @SerializedName("Id")
    public int id;
    @Expose
    @SerializedName("PlaceNumber")
    public int placeNumber;
    /**
     * The value is kept exactly as read, with no scaling here. For example, 12.5 in the JSON stays
     * 12.5f, not 0.125.
     */
    @Expose
    @SerializedName("PrizePercent")
    public float prizePercent;
    @Expose
    @SerializedName("RangeItemId")
    public int rangeItemId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlaceNumber() {
        return placeNumber;
    }

    public void setPlaceNumber(int placeNumber) {
        this.placeNumber = placeNumber;
    }

    public float getPrizePercent() {
        return prizePercent;
    }

    public void setPrizePercent(float prizePercent) {
        this.prizePercent = prizePercent;
    }

    public int getRangeItemId() {
        return rangeItemId;
    }

    public void setRangeItemId(int rangeItemId) {
        this.rangeItemId = rangeItemId;
    }
}
