/*
 * Subscription request that names a jackpot and, optionally, a player, a currency and an
 * intensity; SubscribeJackpotPacket carries it. The three constructors fill fewer and fewer fields
 * and leave the rest at their Java defaults.
 */
package com.renbevia.models.jackpot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final public class SubscribeJackpot {

    @SerializedName("JackPotId")
    @Expose
    private long jackPotId;

    @SerializedName("PlayerId")
    @Expose
    private long playerId;

    @SerializedName("Currency")
    @Expose
    private String currency;

    @SerializedName("Intensity")
    @Expose
    private int intensity;

    public SubscribeJackpot(long jackPotId, long playerId, String currency, int intensity) {
        this.jackPotId = jackPotId;
        this.playerId = playerId;
        this.currency = currency;
        this.intensity = intensity;
    }

    /**
     * Leaves playerId at 0. Gson still writes that 0, because the field is primitive.
     */
    public SubscribeJackpot(long jackPotId, String currency, int intensity) {
        this.jackPotId = jackPotId;
        this.currency = currency;
        this.intensity = intensity;
    }

    /**
     * Sets only jackPotId. Currency stays null, which default Gson leaves out of the output, while
     * playerId and intensity are sent as 0.
     */
    public SubscribeJackpot(long jackPotId) {
        this.jackPotId = jackPotId;
    }

    public long getJackPotId() {
        return jackPotId;
    }

    public void setJackPotId(int jackPotId) {
        this.jackPotId = jackPotId;
    }

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

}
