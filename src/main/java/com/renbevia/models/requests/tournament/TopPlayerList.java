/*
 * Wraps the ranked player list and the current player's entry, matching JSON shaped like
 * {"TopPlayerList": [...], "CurrentPlayer": {...}}. That object itself sits under a TopPlayerList
 * key in ResultItem and ResultTopPlayers.
 */
package com.renbevia.models.requests.tournament;

import com.renbevia.models.topPlayerModels.TopPlayerListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Data class for tournament
 */
public final class TopPlayerList implements Serializable {

    /**
     * Java serialization of this class succeeds only if every non-null object reachable through
     * these fields is itself Serializable.
     */
    @SerializedName("TopPlayerList")
    @Expose
    private List<TopPlayerListItem> topPlayerList = null;

    @SerializedName("CurrentPlayer")
    @Expose
    private CurrentPlayer currentPlayer;

    public java.util.List<TopPlayerListItem> getTopPlayerList(){
        return topPlayerList;
    }

    public void setTopPlayerList(List<TopPlayerListItem> topPlayerList){
        this.topPlayerList = topPlayerList;
    }

    public CurrentPlayer getCurrentPlayer(){
        return currentPlayer;
    }

    public void setCurrentPlayer(CurrentPlayer currentPlayer){
        this.currentPlayer = currentPlayer;
    }
}
