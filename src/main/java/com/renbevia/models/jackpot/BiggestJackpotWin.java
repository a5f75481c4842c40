/*
 * Read-only record of one jackpot win: game name, amount and creation date as an unparsed string,
 * filled from the keys GameName, Amount and CreationDate.
 */
package com.renbevia.models.jackpot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final public class BiggestJackpotWin {

    @SerializedName("GameName")
    @Expose
    private String gameName;

    /**
     * Boxed Double, so a missing Amount key leaves it null rather than zero.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;

    @SerializedName("CreationDate")
    @Expose
    private String creationDate;

    public String getGameName() {
        return gameName;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCreationDate() {
        return creationDate;
    }
}
