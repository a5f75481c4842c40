/*
 * Holds one free-spin bonus that Gson parses from JSON with PascalCase keys, unlike the snake_case
 * keys BonusModel reads, plus a list of game ids. Most fields are boxed Integers, so dates and
 * even the money requirements must arrive as whole numbers, and any absent key leaves null.
 * getDateString is the only method that computes anything: it formats a seconds timestamp as
 * dd/MM/yy.
 */
package com.renbevia.common.bonuses.models;

import android.text.format.DateFormat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class FreeSpinBonusModel implements Serializable {

    @SerializedName("AcceptanceType")
    @Expose
    private Integer acceptanceType;
    /**
     * An Integer, unlike the Double in BonusModel, so a fractional value such as 2.5 makes Gson
     * throw instead of parsing.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    @SerializedName("AmountPercent")
    @Expose
    private Integer amountPercent;
    @SerializedName("BonusType")
    @Expose
    private Integer bonusType;
    @SerializedName("CanAccept")
    @Expose
    private Boolean canAccept;
    @SerializedName("ClientBonusExpirationDate")
    @Expose
    private Integer clientBonusExpirationDate;
    @SerializedName("DepositWageringFactor")
    @Expose
    private Integer depositWageringFactor;
    @SerializedName("Description")
    private String description;
    @SerializedName("EndDate")
    @Expose
    private Integer endDate;
    @SerializedName("ExpirationDate")
    @Expose
    private Integer expirationDate;
    @SerializedName("ExpirationDays")
    @Expose
    private Integer expirationDays;
    @SerializedName("ExternalId")
    @Expose
    private Integer externalId;
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Boxed here, so an absent key gives null, whereas BonusModel's primitive field gives false.
     * Unboxing the result of getForVerifiedPlayersOnly in a condition throws on null.
     */
    @SerializedName("IsForVerifiedPlayersOnly")
    @Expose
    private Boolean isForVerifiedPlayersOnly;
    /**
     * Expects a plain whole number. A JSON object, like the one BonusModel reads under its
     * money_requirenments key, fails to parse here.
     */
    @SerializedName("MoneyRequirenments")
    @Expose
    private Integer moneyRequirenments;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("PartnerBonusId")
    @Expose
    private Integer partnerBonusId;
    @SerializedName("ResultType")
    @Expose
    private Integer resultType;
    @SerializedName("Source")
    @Expose
    private Integer source;
    @SerializedName("StartDate")
    private Integer startDate;
    @SerializedName("WageringFactor")
    @Expose
    private Integer wageringFactor;
    @Expose
    private List<Integer> gameIds = null;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model.
     */
    public List<Integer> getGameIds() {
        return gameIds;
    }

    public void setGameIds(List<Integer> gameIds) {
        this.gameIds = gameIds;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPartnerBonusId() {
        return partnerBonusId;
    }

    public void setPartnerBonusId(Integer partnerBonusId) {
        this.partnerBonusId = partnerBonusId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStartDate() {
        return startDate;
    }

    public void setStartDate(Integer startDate) {
        this.startDate = startDate;
    }

    public Integer getEndDate() {
        return endDate;
    }

    public void setEndDate(Integer endDate) {
        this.endDate = endDate;
    }

    public Integer getClientBonusExpirationDate() {
        return clientBonusExpirationDate;
    }

    public void setClientBonusExpirationDate(Integer clientBonusExpirationDate) {
        this.clientBonusExpirationDate = clientBonusExpirationDate;
    }

    public Integer getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Integer expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Integer getExpirationDays() {
        return expirationDays;
    }

    public void setExpirationDays(Integer expirationDays) {
        this.expirationDays = expirationDays;
    }

    public Integer getWageringFactor() {
        return wageringFactor;
    }

    public void setWageringFactor(Integer wageringFactor) {
        this.wageringFactor = wageringFactor;
    }

    public Integer getDepositWageringFactor() {
        return depositWageringFactor;
    }

    public void setDepositWageringFactor(Integer depositWageringFactor) {
        this.depositWageringFactor = depositWageringFactor;
    }

    public Integer getMoneyRequirenments() {
        return moneyRequirenments;
    }

    public void setMoneyRequirenments(Integer moneyRequirenments) {
        this.moneyRequirenments = moneyRequirenments;
    }

    public Boolean getCanAccept() {
        return canAccept;
    }

    public void setCanAccept(Boolean canAccept) {
        this.canAccept = canAccept;
    }

    public Boolean getForVerifiedPlayersOnly() {
        return isForVerifiedPlayersOnly;
    }

    public void setForVerifiedPlayersOnly(Boolean isForVerifiedPlayersOnly) {
        this.isForVerifiedPlayersOnly = isForVerifiedPlayersOnly;
    }

    public Integer getBonusType() {
        return bonusType;
    }

    public void setBonusType(Integer bonusType) {
        this.bonusType = bonusType;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getAcceptanceType() {
        return acceptanceType;
    }

    public void setAcceptanceType(Integer acceptanceType) {
        this.acceptanceType = acceptanceType;
    }

    public Integer getResultType() {
        return resultType;
    }

    public void setResultType(Integer resultType) {
        this.resultType = resultType;
    }

    public Integer getExternalId() {
        return externalId;
    }

    public void setExternalId(Integer externalId) {
        this.externalId = externalId;
    }

    public Integer getAmountPercent() {
        return amountPercent;
    }

    public void setAmountPercent(Integer amountPercent) {
        this.amountPercent = amountPercent;
    }

    /**
     * Takes a primitive long, so passing an Integer getter such as getEndDate() unboxes and widens
     * it, and throws NullPointerException if that value is null.
     */
    public String getDateString(long timestamp){
        // Seconds become milliseconds in long arithmetic, and the result is formatted in the
        // device's default time zone. For example, 172800 gives 03/01/70 under UTC.
        Date date = new Date (timestamp * 1000L);
        return DateFormat.format("dd/MM/yy", date).toString();
    }
}
