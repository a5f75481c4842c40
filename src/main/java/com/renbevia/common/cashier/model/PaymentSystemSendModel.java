/*
 * Builds a request body through setters before Gson writes it out; only a few fields have getters.
 * Unset String and Map fields stay null and Gson's default settings leave them out, while unset
 * int fields are still sent as 0.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Body posted to the payment server ({@code get_payment_list}, {@code send_payment_fields}).
 * The form values use the {@code FormDate} key that {@link PaymentSystemConfirmItem} reads back and the
 * payment method the {@code PaymentSystem_id} key of {@link PaymentSystemItem}; the other key names are not
 * shown by any reader in the app.
 */
public class PaymentSystemSendModel {

    @SerializedName("command")
    private String command;

    @SerializedName("host_type")
    private String hostType;

    /**
     * An int, so a missing value cannot be told apart from 0 in the output.
     */
    @SerializedName("unique_id")
    private int uniqueID;

    @SerializedName("site_id")
    private int siteID;

    @SerializedName("currency")
    private String currency;

    @SerializedName("lang")
    private String lang;

    @SerializedName("payment_type")
    private String paymentType;

    /**
     * Gson writes this map as a nested JSON object, with one entry per form field name and value.
     */
    @SerializedName("FormDate")
    private Map<String, String> formDate;

    /**
     * Sent under PaymentSystem_id, the key PaymentSystemItem reads its id from, so a value taken
     * from that item can be passed back unchanged.
     */
    @SerializedName("PaymentSystem_id")
    private int paymentMethod;

    @SerializedName("return_url")
    private String returnUrl;

    @SerializedName("r_code")
    private int rCode;

    @SerializedName("user_country")
    private String userCountry;

    /**
     * This is an ordinary field, separate from Object.hashCode(). setHashCode only sets this
     * string and does not change how the object hashes.
     */
    @SerializedName("hash_code")
    private String hashCode;

    @SerializedName("user_ip")
    private String userIp;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("password_hash")
    private String passwordHash;

    @SerializedName("device_id")
    private String deviceId;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    public int getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(int uniqueID) {
        this.uniqueID = uniqueID;
    }

    public int getSiteID() {
        return siteID;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setFormDate(Map<String, String> formDate) {
        this.formDate = formDate;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public int getrCode() {
        return rCode;
    }

    public void setrCode(int rCode) {
        this.rCode = rCode;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
