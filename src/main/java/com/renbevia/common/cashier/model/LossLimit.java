/*
 * Gson model for loss caps over a day, a week and a month, each with a matching remaining amount.
 * All six values are boxed Doubles under PascalCase keys, so an absent key leaves null, and the
 * getters and setters pass values through without checks.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LossLimit {

    @Expose
    @SerializedName("DailyLoss")
    private Double dailyLoss;
    @Expose
    @SerializedName("WeeklyLoss")
    private Double weeklyLoss;
    @Expose
    @SerializedName("MonthlyLoss")
    private Double monthlyLoss;
    /**
     * Remaining amounts are kept as sent and never recomputed from the daily, weekly or monthly
     * caps here.
     */
    @Expose
    @SerializedName("RemainingDailyLoss")
    private Double remainingDailyLoss;
    @Expose
    @SerializedName("RemainingWeeklyLoss")
    private Double remainingWeeklyLoss;
    @Expose
    @SerializedName("RemainingMonthlyLoss")
    private Double remainingMonthlyLoss;

    /**
     * @return The dailyLoss
     */
    public Double getDailyLoss() {
        // Null means the DailyLoss key was absent, which differs from a cap of 0.0; keep that
        // distinction when unboxing.
        return dailyLoss;
    }

    /**
     * @param dailyLoss The DailyLoss
     */
    public void setDailyLoss(Double dailyLoss) {
        this.dailyLoss = dailyLoss;
    }

    /**
     * @return The weeklyLoss
     */
    public Double getWeeklyLoss() {
        return weeklyLoss;
    }

    /**
     * @param weeklyLoss The WeeklyLoss
     */
    public void setWeeklyLoss(Double weeklyLoss) {
        this.weeklyLoss = weeklyLoss;
    }

    /**
     * @return The monthlyLoss
     */
    public Double getMonthlyLoss() {
        return monthlyLoss;
    }

    /**
     * @param monthlyLoss The MonthlyLoss
     */
    public void setMonthlyLoss(Double monthlyLoss) {
        this.monthlyLoss = monthlyLoss;
    }

    /**
     * @return The remainingDailyLoss
     */
    public Double getRemainingDailyLoss() {
        return remainingDailyLoss;
    }

    /**
     * @param remainingDailyLoss The RemainingDailyLoss
     */
    public void setRemainingDailyLoss(Double remainingDailyLoss) {
        // Storing a remaining value does not touch dailyLoss; the fields are independent.
        this.remainingDailyLoss = remainingDailyLoss;
    }

    /**
     * @return The remainingWeeklyLoss
     */
    public Double getRemainingWeeklyLoss() {
        return remainingWeeklyLoss;
    }

    /**
     * @param remainingWeeklyLoss The RemainingWeeklyLoss
     */
    public void setRemainingWeeklyLoss(Double remainingWeeklyLoss) {
        this.remainingWeeklyLoss = remainingWeeklyLoss;
    }

    /**
     * @return The remainingMonthlyLoss
     */
    public Double getRemainingMonthlyLoss() {
        return remainingMonthlyLoss;
    }

    /**
     * @param remainingMonthlyLoss The RemainingMonthlyLoss
     */
    public void setRemainingMonthlyLoss(Double remainingMonthlyLoss) {
        this.remainingMonthlyLoss = remainingMonthlyLoss;
    }

}
