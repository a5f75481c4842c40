/*
 * Carries one tournament id under the key tournament_id, set through the setter and with no
 * getter.
 */
package com.renbevia.models.requests.tournament;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RequestJoinTournament {

    /**
     * Stays 0 until setTournamentId is called.
     */
    @Expose
    @SerializedName("tournament_id")
    private int tournamentId;

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }
}
