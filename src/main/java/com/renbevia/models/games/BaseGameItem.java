/*
 * Holds a list of games, a count and a status string, read from the JSON keys "games", "count" and
 * "status"; the status is read and written through the IMainModel getter and setter.
 */
package com.renbevia.models.games;

import com.renbevia.models.IMainModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class BaseGameItem implements IMainModel, Serializable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("games")
    private List<GameItem> gameItems;

    @Expose
    @SerializedName("count")
    private int count;

    /**
     * Sets only the games and count, so status stays null until setStatus is called or parsing
     * fills it.
     */
    public BaseGameItem(List<GameItem> gameItems, int count) {
        this.gameItems = gameItems;
        this.count = count;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    public List<GameItem> getGameItems() {
        return gameItems;
    }
}
