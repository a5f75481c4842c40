/*
 * Holds one player's standing as read from JSON by Gson, which maps each PascalCase key named in
 * @SerializedName onto the matching private field, with a plain getter and setter for each. Keys
 * missing from the payload leave the numeric fields at 0 or 0.0 and remainingRounds at null.
 */
package com.renbevia.models.topPlayerModels;

import com.google.gson.annotations.SerializedName;

public class CurrentPlayer {

    @SerializedName("PlayerId")
    private int playerId;
    @SerializedName("ExternalId")
    private int externalId;
    @SerializedName("Amount")
    private double amount;
    @SerializedName("BetCount")
    private int betCount;
    @SerializedName("RemainingRounds")
    private String remainingRounds;
    @SerializedName("Place")
    private int place;
    /**
     * A double, so fractional amounts survive, but an absent key reads back as 0.0 and cannot be
     * told apart from a real zero.
     */
    @SerializedName("WinnedAmount")
    private double winnedAmount;
    @SerializedName("TourPlayerId")
    private int tourPlayerId;

    /**
     * Gson can build instances through this no-argument constructor before it fills the fields
     * reflectively.
     */
    public CurrentPlayer() {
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public double getWinnedAmount() {
        return winnedAmount;
    }

    public void setWinnedAmount(double winnedAmount) {
        this.winnedAmount = winnedAmount;
    }

    public int getTourPlayerId() {
        return tourPlayerId;
    }

    public void setTourPlayerId(int tourPlayerId) {
        this.tourPlayerId = tourPlayerId;
    }
}
