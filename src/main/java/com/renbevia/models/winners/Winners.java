/*
 * Carries one winner record from a JSON list, mapping snake_case keys such as "win_amount" and
 * "player_user_name" onto fields through @SerializedName, with getters and setters. Every field
 * uses a boxed or String type, so a key missing from the payload reads back as null rather than
 * zero, and callers must null-check before unboxing. The @Expose marks take effect only on a Gson
 * built with excludeFieldsWithoutExposeAnnotation.
 */
package com.renbevia.models.winners;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Winners {

    @SerializedName("win_amount")
    @Expose
    private Double winAmount;
    @SerializedName("player_user_name")
    @Expose
    private String playerUserName;
    @SerializedName("currency_value")
    @Expose
    private Double currencyValue;
    @SerializedName("partner_id")
    @Expose
    private Integer partnerId;
    @SerializedName("game_id")
    @Expose
    private Integer gameId;
    @SerializedName("game_name")
    @Expose
    private String gameName;
    /**
     * The time is stored as the raw string from the payload, and no date parsing happens here.
     */
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * The currency id is a String here, while partnerId and gameId are Integers.
     */
    @SerializedName("currency_id")
    @Expose
    private String currencyId;

    /**
     * No args constructor for use in serialization
     */
    public Winners() {
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public Double getWinAmount() {
        return winAmount;
    }

    public void setWinAmount(Double winAmount) {
        this.winAmount = winAmount;
    }

    public String getPlayerUserName() {
        return playerUserName;
    }

    public void setPlayerUserName(String playerUserName) {
        this.playerUserName = playerUserName;
    }

    public Double getCurrencyValue() {
        return currencyValue;
    }

    public void setCurrencyValue(Double currencyValue) {
        this.currencyValue = currencyValue;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }
}
