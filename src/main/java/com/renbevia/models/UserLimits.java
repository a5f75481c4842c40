/*
 * Gson-mapped holder for a user's deposit limits. It has five ceilings, one each for a day, a
 * week, a month, a year and a single deposit, plus five matching remaining amounts. Every field is
 * a nullable Double marked @Expose, so it takes part when Gson is set to honour @Expose. A field
 * stays null when its JSON key is missing or set to JSON null. Getters and setters pass values
 * through unchanged, with no validation of sign or size.
 */
package com.renbevia.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLimits {
    /**
     * Read from max_day_deposit. A missing key and an explicit JSON null both leave the field
     * null, so callers cannot tell an absent limit from a null one.
     */
    @Expose
    @SerializedName("max_day_deposit")
    private Double maxDayDeposit;
    @Expose
    @SerializedName("max_week_deposit")
    private Double maxWeekDeposit;
    @Expose
    @SerializedName("max_month_deposit")
    private Double maxMonthDeposit;
    @Expose
    @SerializedName("max_year_deposit")
    private Double maxYearDeposit;
    @Expose
    @SerializedName("max_single_deposit")
    private Double maxSingleDeposit;
    /**
     * The remaining amounts mirror the five ceilings one to one. Nothing in this class links each
     * pair, and no code here checks that a remaining value stays at or below its ceiling.
     */
    @Expose
    @SerializedName("max_remaining_daily_deposit")
    private Double maxRemainingDailyDeposit;
    @Expose
    @SerializedName("max_remaining_weekly_deposit")
    private Double maxRemainingWeeklyDeposit;
    @Expose
    @SerializedName("max_remaining_monthly_deposit")
    private Double maxRemainingMonthlyDeposit;
    @Expose
    @SerializedName("max_remaining_yearly_deposit")
    private Double maxRemainingYearlyDeposit;
    @Expose
    @SerializedName("max_remaining_single_deposit")
    private Double maxRemainingSingleDeposit;

    /**
     * Returns the boxed value. Unboxing it into a primitive double throws NullPointerException
     * when the limit is absent.
     */
    public Double getMaxDayDeposit() {
        return maxDayDeposit;
    }

    public void setMaxDayDeposit(Double maxDayDeposit) {
        this.maxDayDeposit = maxDayDeposit;
    }

    public Double getMaxWeekDeposit() {
        return maxWeekDeposit;
    }

    public void setMaxWeekDeposit(Double maxWeekDeposit) {
        this.maxWeekDeposit = maxWeekDeposit;
    }

    public Double getMaxMonthDeposit() {
        return maxMonthDeposit;
    }

    public void setMaxMonthDeposit(Double maxMonthDeposit) {
        this.maxMonthDeposit = maxMonthDeposit;
    }

    public Double getMaxYearDeposit() {
        return maxYearDeposit;
    }

    public void setMaxYearDeposit(Double maxYearDeposit) {
        this.maxYearDeposit = maxYearDeposit;
    }

    public Double getMaxSingleDeposit() {
        return maxSingleDeposit;
    }

    public void setMaxSingleDeposit(Double maxSingleDeposit) {
        this.maxSingleDeposit = maxSingleDeposit;
    }

    public Double getMaxRemainingDailyDeposit() {
        return maxRemainingDailyDeposit;
    }

    public void setMaxRemainingDailyDeposit(Double maxRemainingDailyDeposit) {
        this.maxRemainingDailyDeposit = maxRemainingDailyDeposit;
    }

    public Double getMaxRemainingWeeklyDeposit() {
        return maxRemainingWeeklyDeposit;
    }

    public void setMaxRemainingWeeklyDeposit(Double maxRemainingWeeklyDeposit) {
        this.maxRemainingWeeklyDeposit = maxRemainingWeeklyDeposit;
    }

    public Double getMaxRemainingMonthlyDeposit() {
        return maxRemainingMonthlyDeposit;
    }

    public void setMaxRemainingMonthlyDeposit(Double maxRemainingMonthlyDeposit) {
        this.maxRemainingMonthlyDeposit = maxRemainingMonthlyDeposit;
    }

    public Double getMaxRemainingYearlyDeposit() {
        return maxRemainingYearlyDeposit;
    }

    public void setMaxRemainingYearlyDeposit(Double maxRemainingYearlyDeposit) {
        this.maxRemainingYearlyDeposit = maxRemainingYearlyDeposit;
    }

    public Double getMaxRemainingSingleDeposit() {
        return maxRemainingSingleDeposit;
    }

    public void setMaxRemainingSingleDeposit(Double maxRemainingSingleDeposit) {
        this.maxRemainingSingleDeposit = maxRemainingSingleDeposit;
    }

}
