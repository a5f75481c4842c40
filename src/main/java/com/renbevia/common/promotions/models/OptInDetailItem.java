/*
 * Gson-mapped record read from PascalCase JSON keys; it has no constructor, so instances come from
 * deserialization or the setters.
 */
package com.renbevia.common.promotions.models;

import com.google.gson.annotations.SerializedName;

public class OptInDetailItem {
    /**
     * The "$id" key holds a separate string value, distinct from the integer "Id" mapped below.
     */
    @SerializedName("$id")
    private String strId;

    @SerializedName("Id")
    private Integer id;

    /**
     * These field names start upper-case to mirror their keys, while the getters and setters use
     * normal camel case.
     */
    @SerializedName("ClientId")
    private Integer ClientId;

    @SerializedName("Code")
    private String code;

    @SerializedName("PartnerId")
    private Integer PartnerId;

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getClientId() {
        return ClientId;
    }

    public void setClientId(Integer clientId) {
        ClientId = clientId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getPartnerId() {
        return PartnerId;
    }

    public void setPartnerId(Integer partnerId) {
        PartnerId = partnerId;
    }
}
