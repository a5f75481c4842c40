/*
 * Payload for the partner-config get request, holding the source, the subscribe flag and a What
 * selection.
 */
package com.renbevia.models.requests.login;

import com.google.gson.annotations.SerializedName;

public class PartnerConfigParams {

    @SerializedName("source")
    String source;
    /**
     * This is a boxed Boolean, so a null value is left out by default Gson rather than written as
     * false.
     */
    @SerializedName("subscribe")
    Boolean subscribe;
    @SerializedName("what")
    What what;

    public PartnerConfigParams(String source, Boolean subscribe, What what) {
        this.source = source;
        this.subscribe = subscribe;
        this.what = what;
    }
}
