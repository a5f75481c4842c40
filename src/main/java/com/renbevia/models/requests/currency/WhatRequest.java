/*
 * What-part of a get request, holding the list Gson writes under "currency". Its elements are
 * plain Objects, each serialized by its runtime type.
 */
package com.renbevia.models.requests.currency;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WhatRequest implements Serializable {

    @SerializedName("currency")
    List<Object> currency;

    public WhatRequest(List<Object> currency) {
        this.currency = currency;
    }
}
