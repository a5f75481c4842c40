/*
 * Holds one bonus record that Gson parses from a JSON object with snake_case keys, each field tied
 * to its key by @SerializedName and marked @Expose. Getters and setters pass values through
 * unchanged. getDateString is the only method with logic: it turns a seconds-based timestamp into
 * a dd/MM/yy string. The money_requirenments key holds a nested object whose per-currency keys
 * each map to a small inner class with a currency id and minimum and maximum amounts. Every class
 * here implements Serializable, so a parsed model can be written out with Java serialization
 * together with its nested currency objects.
 */
package com.renbevia.common.bonuses.models;

import android.text.format.DateFormat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Wrapper-typed fields stay null when the JSON lacks their key or sends null, so callers must
 * null-check before unboxing them.
 */
public class BonusModel implements Serializable {

    @SerializedName("acceptance_type")
    @Expose
    private Integer acceptanceType;
    /**
     * A Double here, so a fractional amount such as 12.5 parses as sent.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a number becomes a Double, a
     * string a String and an object a map. Callers must check the runtime type before casting.
     */
    @SerializedName("amount_percent")
    @Expose
    private Object amountPercent;
    @SerializedName("bonus_type")
    @Expose
    private Integer bonusType;
    @SerializedName("can_accept")
    @Expose
    private Boolean canAccept;
    /**
     * Also typed Object, like expirationDate and externalId. Unlike the Long startDate and
     * endDate, a numeric value here arrives as a Double, so it cannot be passed straight to
     * getDateString.
     */
    @SerializedName("client_bonus_expiration_date")
    @Expose
    private Object clientBonusExpirationDate;
    @SerializedName("deposit_count")
    @Expose
    private Integer depositCount;
    @SerializedName("deposit_wagering_factor")
    @Expose
    private Integer depositWageringFactor;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A whole-number timestamp; getDateString reads such values as seconds since the epoch.
     */
    @SerializedName("end_date")
    @Expose
    private Long endDate;
    @SerializedName("expiration_date")
    @Expose
    private Object expirationDate;
    @SerializedName("expiration_days")
    @Expose
    private Integer expirationDays;
    @SerializedName("external_id")
    @Expose
    private Object externalId;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The only primitive field, so a missing or null key leaves it false rather than null.
     */
    @SerializedName("is_for_verified_players_only")
    @Expose
    private boolean isForVerifiedPlayersOnly;
    @SerializedName("money_requirenments")
    @Expose
    private MoneyRequirenments moneyRequirenments;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("partner_bonus_id")
    @Expose
    private Integer partnerBonusId;
    @SerializedName("result_type")
    @Expose
    private Integer resultType;
    @SerializedName("source")
    @Expose
    private Integer source;
    @SerializedName("start_date")
    @Expose
    private Long startDate;
    @SerializedName("trigger_type")
    @Expose
    private Integer triggerType;
    /**
     * An Integer, so a fractional JSON value such as 1.5 makes Gson throw instead of parsing.
     */
    @SerializedName("wagering_factor")
    @Expose
    private Integer wageringFactor;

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

    /**
     * Gson binds to fields, not accessors, so this is-style getter name has no effect on parsing.
     */
    public boolean isForVerifiedPlayersOnly() {
        return isForVerifiedPlayersOnly;
    }

    public void setForVerifiedPlayersOnly(boolean forVerifiedPlayersOnly) {
        isForVerifiedPlayersOnly = forVerifiedPlayersOnly;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    /**
     * Formats a seconds timestamp as day/month/two-digit year. It reads no field of this object,
     * so any Long can be passed, for example getStartDate() or getEndDate(). A null input yields a
     * one-space string, so the result is never empty.
     */
    public String getDateString(Long value) {
        // This check has to come first, because unboxing a null Long on the next line would throw
        // NullPointerException.
        if(value != null) {
            long timestamp = value;
            // Converts seconds to the milliseconds Date expects, using long arithmetic. For
            // example, 86400 becomes 86,400,000 ms, one day after the epoch.
            Date date = new Date(timestamp * 1000L);
            // Formatting uses the device's default time zone. So 86400 gives 02/01/70 under UTC
            // but 01/01/70 under UTC-5, where that instant is still the evening of the first day.
            return DateFormat.format("dd/MM/yy", date).toString();
        } else
            return " ";
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Object getClientBonusExpirationDate() {
        return clientBonusExpirationDate;
    }

    public void setClientBonusExpirationDate(Object clientBonusExpirationDate) {
        this.clientBonusExpirationDate = clientBonusExpirationDate;
    }

    public Object getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Object expirationDate) {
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

    public MoneyRequirenments getMoneyRequirenments() {
        return moneyRequirenments;
    }

    public void setMoneyRequirenments(MoneyRequirenments moneyRequirenments) {
        this.moneyRequirenments = moneyRequirenments;
    }

    public Boolean getCanAccept() {
        return canAccept;
    }

    public void setCanAccept(Boolean canAccept) {
        this.canAccept = canAccept;
    }

    public Integer getBonusType() {
        return bonusType;
    }

    public void setBonusType(Integer bonusType) {
        this.bonusType = bonusType;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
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

    public Object getExternalId() {
        return externalId;
    }

    public void setExternalId(Object externalId) {
        this.externalId = externalId;
    }

    public Object getAmountPercent() {
        return amountPercent;
    }

    public void setAmountPercent(Object amountPercent) {
        this.amountPercent = amountPercent;
    }

    public Integer getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(Integer triggerType) {
        this.triggerType = triggerType;
    }

    public Integer getDepositCount() {
        return depositCount;
    }

    public void setDepositCount(Integer depositCount) {
        this.depositCount = depositCount;
    }


    /**
     * Maps each currency-code key (amd, eur, rub, uah, usd, gbp, xaf, irt) to its own holder type.
     * A currency missing from the JSON leaves its getter returning null, so callers must check
     * before reading amounts.
     */
    public class MoneyRequirenments implements Serializable {

        @SerializedName("amd")
        @Expose
        private Amd amd;
        @SerializedName("eur")
        @Expose
        private Eur eur;
        @SerializedName("rub")
        @Expose
        private Rub rub;
        @SerializedName("uah")
        @Expose
        private Uah uah;
        @SerializedName("usd")
        @Expose
        private Usd usd;
        @SerializedName("gbp")
        @Expose
        private Gbp gbp;
        @SerializedName("xaf")
        @Expose
        private Xaf xaf;
        @SerializedName("irt")
        @Expose
        private Irt irt;

        public Amd getAmd() {
            return amd;
        }

        public void setAmd(Amd amd) {
            this.amd = amd;
        }

        public Eur getEur() {
            return eur;
        }

        public void setEur(Eur eur) {
            this.eur = eur;
        }

        public Rub getRub() {
            return rub;
        }

        public void setRub(Rub rub) {
            this.rub = rub;
        }

        public Uah getUah() {
            return uah;
        }

        public void setUah(Uah uah) {
            this.uah = uah;
        }

        public Usd getUsd() {
            return usd;
        }

        public void setUsd(Usd usd) {
            this.usd = usd;
        }

        public Gbp getGbp() {
            return gbp;
        }

        public void setGbp(Gbp gbp) {
            this.gbp = gbp;
        }

        public Xaf getXaf() {
            return xaf;
        }

        public void setXaf(Xaf xaf) {
            this.xaf = xaf;
        }

        public Irt getIrt() {
            return irt;
        }
    }

    /**
     * Uah, Usd, Rub, Eur, Amd, Gbp, Xaf and Irt all read the same three keys: currency_id as a
     * String, and min_amount and max_amount as Doubles that stay null when absent. Because each is
     * a separate type, code that reads limits has to pick the getter for the right currency.
     */
    public class Uah implements Serializable {

        @SerializedName("currency_id")
        @Expose
        private String currencyId;
        @SerializedName("max_amount")
        @Expose
        private Double maxAmount;
        /**
         * Gson matches fields by key, not by declaration order, so the order of these fields does
         * not affect parsing.
         */
        @SerializedName("min_amount")
        @Expose
        private Double minAmount;

        public String getCurrencyId() {
            return currencyId;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public Double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(Double minAmount) {
            this.minAmount = minAmount;
        }

        public Double getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(Double maxAmount) {
            this.maxAmount = maxAmount;
        }
    }

    public class Usd implements Serializable {

        @SerializedName("currency_id")
        @Expose
        private String currencyId;
        @SerializedName("max_amount")
        @Expose
        private Double maxAmount;
        @SerializedName("min_amount")
        @Expose
        private Double minAmount;

        public String getCurrencyId() {
            return currencyId;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public Double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(Double minAmount) {
            this.minAmount = minAmount;
        }

        public Double getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(Double maxAmount) {
            this.maxAmount = maxAmount;
        }
    }

    public class Rub implements Serializable {

        @SerializedName("currency_id")
        @Expose
        private String currencyId;
        @SerializedName("max_amount")
        @Expose
        private Double maxAmount;
        @SerializedName("min_amount")
        @Expose
        private Double minAmount;

        public String getCurrencyId() {
            return currencyId;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public Double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(Double minAmount) {
            this.minAmount = minAmount;
        }

        public Double getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(Double maxAmount) {
            this.maxAmount = maxAmount;
        }
    }

    public class Eur implements Serializable {

        @SerializedName("currency_id")
        @Expose
        private String currencyId;
        @SerializedName("max_amount")
        @Expose
        private Double maxAmount;
        @SerializedName("min_amount")
        @Expose
        private Double minAmount;

        public String getCurrencyId() {
            return currencyId;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public Double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(Double minAmount) {
            this.minAmount = minAmount;
        }

        public Double getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(Double maxAmount) {
            this.maxAmount = maxAmount;
        }
    }

    public class Amd implements Serializable {

        @SerializedName("currency_id")
        @Expose
        private String currencyId;
        @SerializedName("max_amount")
        @Expose
        private Double maxAmount;
        @SerializedName("min_amount")
        @Expose
        private Double minAmount;

        public String getCurrencyId() {
            return currencyId;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public Double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(Double minAmount) {
            this.minAmount = minAmount;
        }

        public Double getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(Double maxAmount) {
            this.maxAmount = maxAmount;
        }
    }

    public class Gbp implements Serializable {

        @SerializedName("currency_id")
        @Expose
        private String currencyId;
        @SerializedName("max_amount")
        @Expose
        private Double maxAmount;
        @SerializedName("min_amount")
        @Expose
        private Double minAmount;

        public String getCurrencyId() {
            return currencyId;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public Double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(Double minAmount) {
            this.minAmount = minAmount;
        }

        public Double getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(Double maxAmount) {
            this.maxAmount = maxAmount;
        }
    }

    public class Xaf implements Serializable {

        @SerializedName("currency_id")
        @Expose
        private String currencyId;
        @SerializedName("max_amount")
        @Expose
        private Double maxAmount;
        @SerializedName("min_amount")
        @Expose
        private Double minAmount;

        public String getCurrencyId() {
            return currencyId;
        }

        public void setCurrencyId(String currencyId) {
            this.currencyId = currencyId;
        }

        public Double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(Double minAmount) {
            this.minAmount = minAmount;
        }

        public Double getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(Double maxAmount) {
            this.maxAmount = maxAmount;
        }
    }

    public class Irt  implements Serializable{

        @SerializedName("currency_id")
        @Expose
        private String currencyId;
        @SerializedName("max_amount")
        @Expose
        private Double maxAmount;
        @SerializedName("min_amount")
        @Expose
        private Double minAmount;

        /**
         * As in the other currency types, this is null when min_amount is absent or null in the
         * JSON.
         */
        public Double getMinAmount() {
            return minAmount;
        }

        public Double getMaxAmount() {
            return maxAmount;
        }

    }
}
