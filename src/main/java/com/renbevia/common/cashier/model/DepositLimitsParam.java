/*
 * Wraps a list of limits under the limits key. It has no accessors and serves only as a body to
 * serialize.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepositLimitsParam {

    @SerializedName("limits")
    private List<Limits> limits;

    public DepositLimitsParam(List<Limits> limits) {
        this.limits = limits;
    }
}
