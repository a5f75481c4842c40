/*
 * Gson model for sport betting caps: four configured maxima (single, daily, weekly, monthly) and,
 * for each of those periods, the amount still allowed. Every field is a boxed number matched to a
 * PascalCase JSON key, so any key absent from the response leaves its field null and callers must
 * check before unboxing. Plain getters and setters expose each value with no validation and no
 * link between a maximum and its remaining counterpart.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BetLimit {

    @Expose
    @SerializedName("SportMaxDailyBet")
    private Double sportMaxDailyBet;
    @Expose
    @SerializedName("SportMaxSingleBet")
    private Double sportMaxSingleBet;
    /**
     * Typed Integer while its siblings are Double, so the JSON value must be a whole number for
     * Gson to parse it: 500 parses, while 500.5 raises a parse error.
     */
    @Expose
    @SerializedName("SportMaxWeeklyBet")
    private Integer sportMaxWeeklyBet;
    @Expose
    @SerializedName("SportMaxMonthlyBet")
    private Double sportMaxMonthlyBet;
    /**
     * Remaining values are stored as sent; nothing here subtracts spent amounts from the matching
     * maximum.
     */
    @Expose
    @SerializedName("SportMaxRemainingDailyBet")
    private Double sportMaxRemainingDailyBet;
    @Expose
    @SerializedName("SportMaxRemainingSingleBet")
    private Double sportMaxRemainingSingleBet;
    @Expose
    @SerializedName("SportMaxRemainingWeeklyBet")
    private Double sportMaxRemainingWeeklyBet;
    @Expose
    @SerializedName("SportMaxRemainingMonthlyBet")
    private Double sportMaxRemainingMonthlyBet;

    /**
     * @return The sportMaxDailyBet
     */
    public Double getSportMaxDailyBet() {
        return sportMaxDailyBet;
    }

    /**
     * @param sportMaxDailyBet The SportMaxDailyBet
     */
    public void setSportMaxDailyBet(Double sportMaxDailyBet) {
        // Accepts null, and Gson's default settings leave a null field out of serialized JSON
        // entirely.
        this.sportMaxDailyBet = sportMaxDailyBet;
    }

    /**
     * @return The sportMaxSingleBet
     */
    public Double getSportMaxSingleBet() {
        return sportMaxSingleBet;
    }

    /**
     * @param sportMaxSingleBet The SportMaxSingleBet
     */
    public void setSportMaxSingleBet(Double sportMaxSingleBet) {
        this.sportMaxSingleBet = sportMaxSingleBet;
    }

    /**
     * @return The sportMaxWeeklyBet
     */
    public Integer getSportMaxWeeklyBet() {
        // Returns Integer, so code comparing it with the Double remaining weekly value must
        // convert one side.
        return sportMaxWeeklyBet;
    }

    /**
     * @param sportMaxWeeklyBet The SportMaxWeeklyBet
     */
    public void setSportMaxWeeklyBet(Integer sportMaxWeeklyBet) {
        this.sportMaxWeeklyBet = sportMaxWeeklyBet;
    }

    /**
     * @return The sportMaxMonthlyBet
     */
    public Double getSportMaxMonthlyBet() {
        return sportMaxMonthlyBet;
    }

    /**
     * @param sportMaxMonthlyBet The SportMaxMonthlyBet
     */
    public void setSportMaxMonthlyBet(Double sportMaxMonthlyBet) {
        this.sportMaxMonthlyBet = sportMaxMonthlyBet;
    }

    /**
     * @return The sportMaxRemainingDailyBet
     */
    public Double getSportMaxRemainingDailyBet() {
        return sportMaxRemainingDailyBet;
    }

    /**
     * @param sportMaxRemainingDailyBet The SportMaxRemainingDailyBet
     */
    public void setSportMaxRemainingDailyBet(Double sportMaxRemainingDailyBet) {
        this.sportMaxRemainingDailyBet = sportMaxRemainingDailyBet;
    }

    /**
     * @return The sportMaxRemainingSingleBet
     */
    public Double getSportMaxRemainingSingleBet() {
        return sportMaxRemainingSingleBet;
    }

    /**
     * @param sportMaxRemainingSingleBet The SportMaxRemainingSingleBet
     */
    public void setSportMaxRemainingSingleBet(Double sportMaxRemainingSingleBet) {
        this.sportMaxRemainingSingleBet = sportMaxRemainingSingleBet;
    }

    /**
     * @return The sportMaxRemainingWeeklyBet
     */
    public Double getSportMaxRemainingWeeklyBet() {
        return sportMaxRemainingWeeklyBet;
    }

    /**
     * @param sportMaxRemainingWeeklyBet The SportMaxRemainingWeeklyBet
     */
    public void setSportMaxRemainingWeeklyBet(Double sportMaxRemainingWeeklyBet) {
        this.sportMaxRemainingWeeklyBet = sportMaxRemainingWeeklyBet;
    }

    /**
     * @return The sportMaxRemainingMonthlyBet
     */
    public Double getSportMaxRemainingMonthlyBet() {
        return sportMaxRemainingMonthlyBet;
    }

    /**
     * @param sportMaxRemainingMonthlyBet The SportMaxRemainingMonthlyBet
     */
    public void setSportMaxRemainingMonthlyBet(Double sportMaxRemainingMonthlyBet) {
        this.sportMaxRemainingMonthlyBet = sportMaxRemainingMonthlyBet;
    }

}
