/*
 * Top-level get request that combines a source, a subscribe flag, a what selection and a where
 * filter. Gson nests them as {"source":..,"subscribe":..,"what":{..},"where":{..}}.
 */
package com.renbevia.models.requests.currency;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SwarmGetRequest implements Serializable {

    @SerializedName("source")
    String source;
    /**
     * This is a primitive boolean, so Gson always writes it, as false when unset. A null object
     * field, by contrast, is omitted under default Gson settings.
     */
    @SerializedName("subscribe")
    boolean subscribe;
    @SerializedName("what")
    WhatRequest whatRequest;
    @SerializedName("where")
    WhereRequest whereRequest;

    public SwarmGetRequest(String source, boolean subscribe, WhatRequest whatRequest, WhereRequest whereRequest) {
        this.source = source;
        this.subscribe = subscribe;
        this.whatRequest = whatRequest;
        this.whereRequest = whereRequest;
    }
}
