/*
 * Unsubscribe request that carries only the jackpot id, under "JackPotId";
 * UnsubscribeJackpotPacket sends it.
 */
package com.renbevia.models.jackpot;

import com.google.gson.annotations.SerializedName;

final public class UnsubscribeJackpot {

    @SerializedName("JackPotId")
    private long jackPotId;

    public UnsubscribeJackpot(long jackPotId) {
        this.jackPotId = jackPotId;
    }

    public long getJackPotId() {
        return jackPotId;
    }

    /**
     * Takes an int, which is widened to the long field.
     */
    public void setJackPotId(int jackPotId) {
        this.jackPotId = jackPotId;
    }

}
