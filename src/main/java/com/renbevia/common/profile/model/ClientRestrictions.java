/*
 * Gson-mapped set of five boolean flags read from capitalised JSON keys such as "CanBet". The
 * fields are primitives without @Expose, so a missing key leaves its flag false, the same as an
 * explicit false.
 */
package com.renbevia.common.profile.model;

import com.google.gson.annotations.SerializedName;

public class ClientRestrictions {

    @SerializedName("CanBet")
    private boolean canBet;

    @SerializedName("CanDeposit")
    private boolean canDeposit;


    @SerializedName("CanLogin")
    private boolean canLogin;


    /**
     * The JSON key is CanWithdraw, while the field and its accessors spell it canWithDraw, with a
     * capital D.
     */
    @SerializedName("CanWithdraw")
    private boolean canWithDraw;


    @SerializedName("CanIncreaseLimit")
    private boolean canIncreaseLimit;


    public boolean isCanLogin() {
        return canLogin;
    }

    public void setCanLogin(boolean canLogin) {
        this.canLogin = canLogin;
    }

    public boolean isCanBet() {
        return canBet;
    }

    public void setCanBet(boolean canBet) {
        this.canBet = canBet;
    }

    public boolean isCanDeposit() {
        return canDeposit;
    }

    public void setCanDeposit(boolean canDeposit) {
        this.canDeposit = canDeposit;
    }

    public boolean isCanWithDraw() {
        return canWithDraw;
    }

    public void setCanWithDraw(boolean canWithDraw) {
        this.canWithDraw = canWithDraw;
    }

    public boolean isCanIncreaseLimit() {
        return canIncreaseLimit;
    }

    public void setCanIncreaseLimit(boolean canIncreaseLimit) {
        this.canIncreaseLimit = canIncreaseLimit;
    }
}
