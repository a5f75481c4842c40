/*
 * Payload for GetJackpotPoolMetadataPacket that names a jackpot, a currency and a partner, written
 * under PascalCase keys.
 */
package com.renbevia.models.packets.jackpot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestGetJackpotPoolMetadata {
    /**
     * The id is a boxed Long, so default Gson leaves a null id out of the output. The primitive
     * partnerId is always written, as 0 if it was never set.
     */
    @SerializedName("JackPotId")
    @Expose
    private Long jackPotId;

    @SerializedName("Currency")
    @Expose
    private String currency;

    @SerializedName("PartnerId")
    @Expose
    private int partnerId;

    public RequestGetJackpotPoolMetadata(Long jackPotId, String currency, int partnerId) {
        this.jackPotId = jackPotId;
        this.currency = currency;
        this.partnerId = partnerId;
    }

    public Long getJackPotId() {
        return jackPotId;
    }

    public void setJackPotId(Long jackPotId) {
        this.jackPotId = jackPotId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }
}
