/*
 * Payload with one hash, sent under the m_hash key as ValidateRecaptchaPacket params.
 */
package com.renbevia.network.network.swarm.model.recaptcha;

import com.google.gson.annotations.SerializedName;

public class Recaptcha {
    @SerializedName("m_hash")
    private String mHash;

    public Recaptcha(String mHash) {
        this.mHash = mHash;
    }
}
