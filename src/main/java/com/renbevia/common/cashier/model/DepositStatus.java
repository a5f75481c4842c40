/*
 * Gson wrapper that maps the deposits_requests object in a response to a StatusItemList, which is
 * null when that key is missing.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

public class DepositStatus {
    @SerializedName("deposits_requests")
    private StatusItemList depositStatus;

    public StatusItemList getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(StatusItemList depositStatus) {
        this.depositStatus = depositStatus;
    }
}
