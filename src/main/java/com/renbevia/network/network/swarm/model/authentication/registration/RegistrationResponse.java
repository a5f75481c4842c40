/*
 * Registration answer whose details key holds a nested object with uid, jwe_token, username and
 * currency_name, all exposed through getters only.
 */
package com.renbevia.network.network.swarm.model.authentication.registration;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {

    @SerializedName("details")
    private Details details;

    public Details getDetails() {
        return details;
    }

    /**
     * Static nested class, distinct from the Details type in the swarm model package even though
     * both share the simple name.
     */
    public static class Details {

        @SerializedName("uid")
        private String uid;

        @SerializedName("jwe_token")
        private String jweToken;

        @SerializedName("username")
        private String userName;

        @SerializedName("currency_name")
        private String currencyName;

        public String getUid() {
            return uid;
        }

        public String getJweToken() {
            return jweToken;
        }

        public String getUserName() {
            return userName;
        }

        public String getCurrencyName() {
            return currencyName;
        }
    }
}
