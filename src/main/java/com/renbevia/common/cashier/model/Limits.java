/*
 * Model pairing a deposit limit amount with a period type and a period count, serialized by Gson
 * under snake_case keys.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

public class Limits {

    @SerializedName("deposit_limit")
    private Long depositLimit;

    @SerializedName("period_type")
    private Long periodType;

    /**
     * Defaults to 1 for objects built with the constructor, so a serialized instance sends period
     * 1 unless setPeriod changes it. Gson deserialization bypasses this initializer when no
     * no-argument constructor exists.
     */
    @SerializedName("period")
    private Long period = 1L;

    public Limits(Long depositLimit, Long periodType) {
        this.depositLimit = depositLimit;
        this.periodType = periodType;
    }

    /**
     * @return The depositLimit
     */
    public Long getDepositLimit() {
        return depositLimit;
    }

    /**
     * @param depositLimit The deposit_limit
     */
    public void setDepositLimit(Long depositLimit) {
        this.depositLimit = depositLimit;
    }

    /**
     * @return The periodType
     */
    public Long getPeriodType() {
        return periodType;
    }

    /**
     * @param periodType The period_type
     */
    public void setPeriodType(Long periodType) {
        this.periodType = periodType;
    }

    /**
     * @return The period
     */
    public Long getPeriod() {
        return period;
    }

    /**
     * @param period The period
     */
    public void setPeriod(Long period) {
        this.period = period;
    }
}
