/*
 * Wraps the "PoolList" JSON array as a list of PoolList entries. The list stays null, not empty,
 * when the response has no such key.
 */
package com.renbevia.models.jackpot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
final public class PoolGroup {

    @SerializedName("PoolList")
    @Expose
    private List<PoolList> poolList = null;

    public List<PoolList> getPoolList() {
        return poolList;
    }

    public void setPoolList(List<PoolList> poolList) {
        this.poolList = poolList;
    }

}
