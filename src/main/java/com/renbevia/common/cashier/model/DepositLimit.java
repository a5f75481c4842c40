/*
 * Gson model for deposit caps: configured maxima for a single deposit and for each day, week,
 * month and year, plus the remaining allowance for each of those five periods. Fields are boxed
 * Integers keyed by snake_case JSON names, so any value missing from the response stays null and
 * fractional amounts fail to parse. The accessors are plain pass-throughs with no checks tying a
 * remaining amount to its maximum.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepositLimit {

    /**
     * Keys here use snake_case, unlike the PascalCase of the bet and loss limit models, so the
     * SerializedName strings must stay exactly as they are when fields are renamed.
     */
    @Expose
    @SerializedName("max_single_deposit")
    private Integer maxSingleDeposit;
    /**
     * Max keys use day/week/month/year while remaining keys use daily/weekly/monthly/yearly;
     * copying one spelling to the other would silently leave the field null.
     */
    @Expose
    @SerializedName("max_day_deposit")
    private Integer maxDayDeposit;
    @Expose
    @SerializedName("max_week_deposit")
    private Integer maxWeekDeposit;
    @Expose
    @SerializedName("max_month_deposit")
    private Integer maxMonthDeposit;
    @Expose
    @SerializedName("max_year_deposit")
    private Integer maxYearDeposit;
    @Expose
    @SerializedName("max_remaining_single_deposit")
    private Integer maxRemainingSingleDeposit;
    @Expose
    @SerializedName("max_remaining_daily_deposit")
    private Integer maxRemainingDailyDeposit;
    @Expose
    @SerializedName("max_remaining_weekly_deposit")
    private Integer maxRemainingWeeklyDeposit;
    @Expose
    @SerializedName("max_remaining_monthly_deposit")
    private Integer maxRemainingMonthlyDeposit;
    @Expose
    @SerializedName("max_remaining_yearly_deposit")
    private Integer maxRemainingYearlyDeposit;

    /**
     * @return The maxDayDeposit
     */
    public Integer getMaxDayDeposit() {
        // Returns null rather than zero when max_day_deposit was absent, so unboxing into an int
        // throws NullPointerException.
        return maxDayDeposit;
    }

    /**
     * @param maxDayDeposit The max_day_deposit
     */
    public void setMaxDayDeposit(Integer maxDayDeposit) {
        // No range check: negative or null values are stored as given.
        this.maxDayDeposit = maxDayDeposit;
    }

    /**
     * @return The maxWeekDeposit
     */
    public Integer getMaxWeekDeposit() {
        return maxWeekDeposit;
    }

    /**
     * @param maxWeekDeposit The max_week_deposit
     */
    public void setMaxWeekDeposit(Integer maxWeekDeposit) {
        this.maxWeekDeposit = maxWeekDeposit;
    }

    /**
     * @return The maxMonthDeposit
     */
    public Integer getMaxMonthDeposit() {
        return maxMonthDeposit;
    }

    /**
     * @param maxMonthDeposit The max_month_deposit
     */
    public void setMaxMonthDeposit(Integer maxMonthDeposit) {
        this.maxMonthDeposit = maxMonthDeposit;
    }

    /**
     * @return The maxYearDeposit
     */
    public Integer getMaxYearDeposit() {
        return maxYearDeposit;
    }

    /**
     * @param maxYearDeposit The max_year_deposit
     */
    public void setMaxYearDeposit(Integer maxYearDeposit) {
        this.maxYearDeposit = maxYearDeposit;
    }

    /**
     * @return The maxSingleDeposit
     */
    public Integer getMaxSingleDeposit() {
        return maxSingleDeposit;
    }

    /**
     * @param maxSingleDeposit The max_single_deposit
     */
    public void setMaxSingleDeposit(Integer maxSingleDeposit) {
        this.maxSingleDeposit = maxSingleDeposit;
    }

    /**
     * @return The maxRemainingDailyDeposit
     */
    public Integer getMaxRemainingDailyDeposit() {
        return maxRemainingDailyDeposit;
    }

    /**
     * @param maxRemainingDailyDeposit The max_remaining_daily_deposit
     */
    public void setMaxRemainingDailyDeposit(Integer maxRemainingDailyDeposit) {
        // Setting a remaining value does not adjust any maximum, and the reverse holds too; the
        // two are independent fields.
        this.maxRemainingDailyDeposit = maxRemainingDailyDeposit;
    }

    /**
     * @return The maxRemainingWeeklyDeposit
     */
    public Integer getMaxRemainingWeeklyDeposit() {
        return maxRemainingWeeklyDeposit;
    }

    /**
     * @param maxRemainingWeeklyDeposit The max_remaining_weekly_deposit
     */
    public void setMaxRemainingWeeklyDeposit(Integer maxRemainingWeeklyDeposit) {
        this.maxRemainingWeeklyDeposit = maxRemainingWeeklyDeposit;
    }

    /**
     * @return The maxRemainingMonthlyDeposit
     */
    public Integer getMaxRemainingMonthlyDeposit() {
        return maxRemainingMonthlyDeposit;
    }

    /**
     * @param maxRemainingMonthlyDeposit The max_remaining_monthly_deposit
     */
    public void setMaxRemainingMonthlyDeposit(Integer maxRemainingMonthlyDeposit) {
        this.maxRemainingMonthlyDeposit = maxRemainingMonthlyDeposit;
    }

    /**
     * @return The maxRemainingYearlyDeposit
     */
    public Integer getMaxRemainingYearlyDeposit() {
        // Yearly values are Integer as well, so an amount above Integer.MAX_VALUE (2147483647)
        // cannot be parsed into this field.
        return maxRemainingYearlyDeposit;
    }

    /**
     * @param maxRemainingYearlyDeposit The max_remaining_yearly_deposit
     */
    public void setMaxRemainingYearlyDeposit(Integer maxRemainingYearlyDeposit) {
        this.maxRemainingYearlyDeposit = maxRemainingYearlyDeposit;
    }

    /**
     * @return The maxRemainingSingleDeposit
     */
    public Integer getMaxRemainingSingleDeposit() {
        // Gson writes fields directly by reflection, so parsing never goes through this or the
        // other setters.
        return maxRemainingSingleDeposit;
    }

    /**
     * @param maxRemainingSingleDeposit The max_remaining_single_deposit
     */
    public void setMaxRemainingSingleDeposit(Integer maxRemainingSingleDeposit) {
        this.maxRemainingSingleDeposit = maxRemainingSingleDeposit;
    }

}
