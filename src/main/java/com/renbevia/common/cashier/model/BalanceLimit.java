/*
 * Read-only Gson model for a single Limit value; with no setter, only deserialization fills it.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceLimit {

    @Expose
    @SerializedName("Limit")
    private Integer limit;

    /**
     * @return The limit
     */
    public Integer getLimit() {
        return limit;
    }

}
