/*
 * Holds one jackpot win as parsed from JSON: game, pool, partner and player ids, the amount and
 * the creation time. All numbers are boxed, so a missing key leaves its field null.
 */
package com.renbevia.models.jackpot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
final public class Winner {

    @SerializedName("GameId")
    @Expose
    private Integer gameId;
    @SerializedName("PoolId")
    @Expose
    private Integer poolId;
    @SerializedName("PartnerId")
    @Expose
    private Integer partnerId;
    @SerializedName("PlayerId")
    @Expose
    private Integer playerId;
    @SerializedName("Amount")
    @Expose
    private Double amount;
    /**
     * Kept as the raw JSON string. Nothing here parses it into a date type.
     */
    @SerializedName("CreationDate")
    @Expose
    private String creationDate;

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public Integer getPoolId() {
        return poolId;
    }

    public void setPoolId(Integer poolId) {
        this.poolId = poolId;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

}
