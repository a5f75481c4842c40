/*
 * Read-only answer carrying an id, a name, a currency and a nested PoolGroup, read from the keys
 * Id, Name, Currency and PoolGroup.
 */
package com.renbevia.models.jackpot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscribeJackpotResponse {

    /**
     * Primitive long, so a missing Id reads as 0 rather than null.
     */
    @SerializedName("Id")
    @Expose
    private long id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Currency")
    @Expose
    private String currency;
    @SerializedName("PoolGroup")
    @Expose
    private PoolGroup poolGroup;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public PoolGroup getPoolGroup() {
        return poolGroup;
    }
}
