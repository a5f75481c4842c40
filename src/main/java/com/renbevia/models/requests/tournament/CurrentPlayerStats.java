/*
 * Player standing in a tournament, using the same keys as CurrentPlayer minus BetCount and
 * RemainingRounds. Fields are public and have getters only, so values come from Gson or from
 * direct field assignment.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson creates instances through the implicit no-argument one.
 */
public final class CurrentPlayerStats {

    @Expose
    @SerializedName("Amount")
    public float amount;
    @Expose
    @SerializedName("ExternalId")
    public int externalId;
    @Expose
    @SerializedName("Place")
    public int place;
    @Expose
    @SerializedName("PlayerId")
    public int playerId;
    @Expose
    @SerializedName("TourPlayerId")
    public int tourPlayerId;
    @Expose
    @SerializedName("WinnedAmount")
    public float winnedAmount;

    public int getTourPlayerId() {
        return tourPlayerId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getExternalId() {
        return externalId;
    }

    public float getAmount() {
        return amount;
    }

    public int getPlace() {
        return place;
    }

    public float getWinnedAmount() {
        return winnedAmount;
    }

}
