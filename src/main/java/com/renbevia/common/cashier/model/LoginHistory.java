package com.renbevia.common.cashier.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginHistory {

    @Expose
    @SerializedName("StartTime")
    private Integer startTime;
    @Expose
    @SerializedName("EndTime")
    private Integer endTime;
    @Expose
    @SerializedName("LoginIP")
    private String loginIP;
    @Expose
    @SerializedName("SourceName")
    private String sourceName;
    /**
     * Kept as Object, so it holds whatever Gson builds from the JSON value.
     */
    @Expose
    @SerializedName("Product")
    private Object product;

    /**
     * @return The startTime
     */
    public Integer getStartTime() {
        return startTime;
    }

    /**
     * @param startTime The StartTime
     */
    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    /**
     * @return The endTime
     */
    public Integer getEndTime() {
        return endTime;
    }

    /**
     * @param endTime The EndTime
     */
    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    /**
     * @return The loginIP
     */
    public String getLoginIP() {
        return loginIP;
    }

    /**
     * @param loginIP The LoginIP
     */
    public void setLoginIP(String loginIP) {
        this.loginIP = loginIP;
    }

    /**
     * @return The sourceName
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * @param sourceName The SourceName
     */
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * @return The product
     */
    public Object getProduct() {
        return product;
    }

    /**
     * @param product The Product
     */
    public void setProduct(Object product) {
        this.product = product;
    }

}
