/*
 * Callbacks a tournament list raises for a row's more and join actions, carrying the item or its
 * id plus the row position.
 */
package com.renbevia.fragments.tournament.tournament_main.listeners;

import com.renbevia.models.requests.tournament.ResultItem;

public interface OnMainTournamentClickListener {
    void onMoreClicked(ResultItem resultItem, int tournamentTab, int position);
    void onJoinTournamentClicked(int tournamentId, int position);
}
