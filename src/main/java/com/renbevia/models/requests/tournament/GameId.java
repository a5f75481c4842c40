/*
 * Carries one integer written under game_id, set in the constructor and never read back.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GameId {

    @Expose
    @SerializedName("game_id")
    private int id;

    public GameId(int id) {
        this.id = id;
    }
}
