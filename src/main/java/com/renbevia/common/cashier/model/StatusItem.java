/*
 * Gson fills one request record from snake_case keys. Numeric fields become 0 when their key is
 * absent, and paymentInfo is the only field without a setter.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

/**
 * A deposit or withdrawal request. Status: 3 confirmed, -1 cancelled, -2 rejected, other values pending;
 * the date is in seconds.
 */
public class StatusItem {

    @SerializedName("id")
    private long id;

    @SerializedName("payment_system_name")
    private String paymentSystemName;

    /**
     * Held as a double, so amounts such as 0.1 are stored approximately. Sums or equality checks
     * can be off by tiny fractions.
     */
    @SerializedName("amount")
    private double amount;

    /**
     * The value is in seconds, so it must be multiplied by 1000 before use as Java milliseconds.
     * For example, 1,000,000 seconds becomes 1,000,000,000 ms.
     */
    @SerializedName("date")
    private long date;

    @SerializedName("name")
    private String name;

    /**
     * An absent status deserializes as 0, which the rule in the class comment treats as pending.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("payment_info")
    private String paymentInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPaymentSystemName() {
        return paymentSystemName;
    }

    public void setPaymentSystemName(String paymentSystemName) {
        this.paymentSystemName = paymentSystemName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }
}
