/*
 * Per-player tournament entry read from a response. Gson fills the private fields from the
 * capitalized JSON keys, and each field has a matching getter and setter. Amounts are floats, ids
 * and counts are ints, and the remaining-rounds value is kept as text.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CurrentPlayer {
    @Expose
    @SerializedName("Amount")
    private float amount;
    @Expose
    @SerializedName("BetCount")
    private int betCount;
    @Expose
    @SerializedName("ExternalId")
    private int externalId;
    @Expose
    @SerializedName("Place")
    private int place;
    @Expose
    @SerializedName("PlayerId")
    private int playerId;
    /**
     * Kept as a String, so the value passes through exactly as received, with no numeric parsing.
     */
    @Expose
    @SerializedName("RemainingRounds")
    private String remainingRounds;
    @Expose
    @SerializedName("TourPlayerId")
    private int tourPlayerId;
    @Expose
    @SerializedName("WinnedAmount")
    private float winnedAmount;

    /**
     * The empty no-argument constructor lets Gson create the object before setting fields. Fields
     * whose keys are absent from the JSON keep their zero or null defaults.
     */
    public CurrentPlayer() {

    }

    public int getTourPlayerId() {
        return tourPlayerId;
    }

    public void setTourPlayerId(int tourPlayerId) {
        this.tourPlayerId = tourPlayerId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getExternalId() {
        return externalId;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public float getWinnedAmount() {
        return winnedAmount;
    }

    public void setWinnedAmount(float winnedAmount) {
        this.winnedAmount = winnedAmount;
    }

    public int getBetCount() {
        return betCount;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    public String getRemainingRounds() {
        return remainingRounds;
    }

    public void setRemainingRounds(String remainingRounds) {
        this.remainingRounds = remainingRounds;
    }

}
