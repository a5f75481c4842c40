/*
 * Carries a tournament's id, joined player count, prize fund and a nested TopPlayerList, bound by
 * Gson to the keys in its annotations.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Data class for tournament
 */
public class ResultTopPlayers {

    /**
     * Uses boxed types, unlike the primitives in ResultItem, so a key missing from the JSON leaves
     * null here rather than 0. Unboxing such a value into an int or double throws
     * NullPointerException.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;

    @SerializedName("JoinedPlayersCount")
    @Expose
    private Integer joinedPlayersCount;

    @SerializedName("PrizeFund")
    @Expose
    private Double prizeFund;

    @SerializedName("TopPlayerList")
    @Expose
    private  TopPlayerList topPlayerList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getJoinedPlayersCount() {
        return joinedPlayersCount;
    }

    public void setJoinedPlayersCount(Integer joinedPlayersCount) {
        this.joinedPlayersCount = joinedPlayersCount;
    }

    public Double getPrizeFund() {
        return prizeFund;
    }

    public void setPrizeFund(Double prizeFund) {
        this.prizeFund = prizeFund;
    }

    public TopPlayerList getTopPlayerList() {
        return topPlayerList;
    }

    public void setTopPlayerList(TopPlayerList topPlayerList) {
        this.topPlayerList = topPlayerList;
    }
}
