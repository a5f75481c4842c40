package com.renbevia.common.bonuses.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The {@code details} of {@code get_bonus_definition_games}: the ids of the games a free-spin bonus plays on. */
public class FreeSpinBonusGames {

    /**
     * Reads any of the three key spellings.
     */
    @SerializedName(value = "GameIds", alternate = {"game_ids", "gameIds"})
    private List<Integer> gameIds;

    public List<Integer> getGameIds() {
        // A missing list gives a new empty list each call; items added to it are not kept.
        return gameIds == null ? new ArrayList<>() : gameIds;
    }

    public void setGameIds(List<Integer> gameIds) {
        this.gameIds = gameIds;
    }
}
