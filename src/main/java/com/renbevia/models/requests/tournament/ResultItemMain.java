/*
 * Mutable tournament summary with registration amount, prize fund, name, start date and end date,
 * mapped from RegistrationAmount, PrizeFund, Name, StartDate and EndDate, each with a getter and a
 * setter.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultItemMain {

    /**
     * Amounts are primitive doubles, so a missing key reads as 0.0 rather than null.
     */
    @SerializedName("RegistrationAmount")
    @Expose
    private double registrationAmount;

    /**
     * Dates stay raw strings here; any parsing or formatting is left to the code that reads them.
     */
    @SerializedName("EndDate")
    @Expose
    private String endDate;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("StartDate")
    @Expose
    private String startDate;

    @SerializedName("PrizeFund")
    @Expose
    private double prizeFund;

    public double getRegistrationAmount() {
        return registrationAmount;
    }

    public void setRegistrationAmount(double registrationAmount) {
        this.registrationAmount = registrationAmount;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public double getPrizeFund() {
        return prizeFund;
    }

    public void setPrizeFund(double prizeFund) {
        this.prizeFund = prizeFund;
    }
}
