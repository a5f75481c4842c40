package com.renbevia.common.profile.model;

import com.google.gson.annotations.SerializedName;

/** Answer of {@code get_client_restrictions}: what the client may do, under {@code details}. */
public class ClientRestrictionsModel {

    /**
     * Declared as Object, so Gson returns whatever JSON type arrives, for example a Double for
     * numbers or a String for text.
     */
    @SerializedName("result")
    private Object result;

    @SerializedName("details")
    private ClientRestrictions details;

    public Object getResult() {
        return result;
    }

    public ClientRestrictions getDetails() {
        return details;
    }

    public void setDetails(ClientRestrictions details) {
        this.details = details;
    }
}
