/*
 * Read-only pool settings: an id, a minimum bet amount and a currency code, filled from the keys
 * Id, MinBetAmount and Currency.
 */
package com.renbevia.models.jackpot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JackpotPoolMetadata {

    /**
     * Boxed Long, so a missing Id is null, while a missing MinBetAmount reads as 0.0.
     */
    @SerializedName("Id")
    @Expose
    private Long id;
    @SerializedName("MinBetAmount")
    @Expose
    private double minBetAmount;
    @SerializedName("Currency")
    @Expose
    private String currency;

    public Long getId() {
        return id;
    }

    public double getMinBetAmount() {
        return minBetAmount;
    }

    public String getCurrency() {
        return currency;
    }
}
