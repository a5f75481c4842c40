/*
 * Holds a secret code for address verification, which Gson serializes under the key secret_code.
 */
package com.renbevia.common.utils.swarmPacket;

import com.google.gson.annotations.SerializedName;

public class AddressVerificationParam {

    @SerializedName("secret_code")
    private String secretCode;

    public AddressVerificationParam(String secretCode) {
        this.secretCode = secretCode;
    }
}
