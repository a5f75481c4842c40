/*
 * Holds a list of names that Gson writes under the "@in" key. For example, ["USD","EUR"] becomes
 * {"@in":["USD","EUR"]}.
 */
package com.renbevia.models.requests.currency;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CurrencyNameRequest implements Serializable {

    @SerializedName("@in")
    List<String> _in;

    public CurrencyNameRequest(List<String> _in) {
        this._in = _in;
    }
}
