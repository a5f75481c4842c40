/*
 * Gson-mapped record of one limit entry, with every field bound to a capitalised JSON key through
 * @SerializedName. Numbers sit in boxed Integer fields, so a missing key reads as null, not 0.
 * Several ids come paired with a name field: TypeId with TypeName, PeriodType with PeriodTypeName,
 * ProductCategoryId with ProductCategoryName, and Operation with OperationName. Each field in a
 * pair is stored independently, with no check that the two agree.
 */
package com.renbevia.common.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LimitHistoryItem {

    /**
     * No constructor is declared, so Gson uses the default one and every field stays null until
     * its key is read.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("ClientId")
    @Expose
    private Integer clientId;
    @SerializedName("PeriodType")
    @Expose
    private Integer periodType;
    @SerializedName("Period")
    @Expose
    private Integer period;
    /**
     * A limit with a fractional part or outside the int range makes Gson's Integer parsing fail
     * for the whole object, so decimal limits cannot be held here.
     */
    @SerializedName("Limit")
    @Expose
    private Integer limit;
    @SerializedName("TypeId")
    @Expose
    private Integer typeId;
    @SerializedName("ProductCategoryId")
    @Expose
    private Integer productCategoryId;
    /**
     * Operation, OperationName and Name are typed Object, so Gson fills them with whatever the
     * JSON holds: a String, Double, map, list or null. Read them with instanceof checks.
     */
    @SerializedName("Operation")
    @Expose
    private Object operation;
    /**
     * The raw number is stored and returned as received, with no conversion.
     */
    @SerializedName("Created")
    @Expose
    private Integer created;
    @SerializedName("TypeName")
    @Expose
    private String typeName;
    @SerializedName("PeriodTypeName")
    @Expose
    private String periodTypeName;
    @SerializedName("ProductCategoryName")
    @Expose
    private String productCategoryName;
    @SerializedName("OperationName")
    @Expose
    private Object operationName;
    @SerializedName("Name")
    @Expose
    private Object name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public Integer getPeriodType() {
        return periodType;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public Object getOperation() {
        return operation;
    }

    public void setOperation(Object operation) {
        this.operation = operation;
    }

    public Integer getCreated() {
        return created;
    }

    public void setCreated(Integer created) {
        this.created = created;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPeriodTypeName() {
        return periodTypeName;
    }

    public void setPeriodTypeName(String periodTypeName) {
        this.periodTypeName = periodTypeName;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public Object getOperationName() {
        return operationName;
    }

    public void setOperationName(Object operationName) {
        this.operationName = operationName;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }
}
