/*
 * Gson reads the request_data array into a list. When it is absent, the getter returns a fresh
 * empty list that is not stored, so callers can loop without a null check but items appended to
 * that list are not kept.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The requests inside {@code deposits_requests} / {@code withdrawal_requests}. */
public class StatusItemList {

    @SerializedName("request_data")
    private List<StatusItem> statusItemList;

    public List<StatusItem> getStatusItemList() {
        return statusItemList == null ? new ArrayList<>() : statusItemList;
    }

    public void setStatusItemList(List<StatusItem> statusItemList) {
        this.statusItemList = statusItemList;
    }
}
