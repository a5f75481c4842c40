/*
 * Wraps one id under tournament_id, the same key RequestJoinTournament writes; unlike that type it
 * is set in the constructor and can be read back and changed.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TournamentId {

    @Expose
    @SerializedName("tournament_id")
    private int id;

    public TournamentId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
