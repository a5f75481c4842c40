/*
 * Gson holder that maps the "withdrawal_requests" JSON key into a single StatusItemList, reached
 * through a getter and a setter.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawStatus {

    @SerializedName("withdrawal_requests")
    private StatusItemList withdrawStatus;

    public StatusItemList getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setWithdrawStatus(StatusItemList withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

}
