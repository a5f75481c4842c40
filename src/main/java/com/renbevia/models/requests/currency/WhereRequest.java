/*
 * Where-part of a get request. It puts a CurrencyRequest under "currency", giving
 * {"currency":{"name":{"@in":[...]}}}.
 */
package com.renbevia.models.requests.currency;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WhereRequest implements Serializable {

    @SerializedName("currency")
    CurrencyRequest currency;

    public WhereRequest(CurrencyRequest currency) {
        this.currency = currency;
    }
}
