/*
 * Wraps a CurrencyNameRequest under the "name" key, giving a filter shaped like
 * {"name":{"@in":[...]}}.
 */
package com.renbevia.models.requests.currency;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyRequest implements Serializable {

    @SerializedName("name")
    CurrencyNameRequest names;

    public CurrencyRequest(CurrencyNameRequest names) {
        this.names = names;
    }
}
