/*
 * Holds two nested win records that Gson fills from the "BiggestJackpotWin" and "LastJackPotWin"
 * JSON keys. PoolList embeds one of these objects under its "JackPotPoolStat" key.
 */
package com.renbevia.models.jackpot;

import com.google.gson.annotations.SerializedName;

final public class JackPotPoolStat {

    @SerializedName("BiggestJackpotWin")
    private BiggestJackpotWin biggestJackpotWin;
    @SerializedName("LastJackPotWin")
    private LastJackPotWin lastJackPotWin;

    public BiggestJackpotWin getBiggestJackpotWin() {
        return biggestJackpotWin;
    }

    public void setBiggestJackpotWin(BiggestJackpotWin biggestJackpotWin) {
        this.biggestJackpotWin = biggestJackpotWin;
    }

    public LastJackPotWin getLastJackPotWin() {
        return lastJackPotWin;
    }

    public void setLastJackPotWin(LastJackPotWin lastJackPotWin) {
        this.lastJackPotWin = lastJackPotWin;
    }

    @Override
    public String toString() {
        return "JackPotPoolStat{" +
                "biggestJackpotWin=" + biggestJackpotWin +
                ", lastJackPotWin=" + lastJackPotWin +
                '}';
    }
}
