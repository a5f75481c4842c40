/*
 * Contract for checking that a tournament has game ids and joining those ids into one request
 * string.
 */
package com.renbevia.fragments.tournament.tournament_main.presenter;

import com.renbevia.models.requests.tournament.ResultItem;

public interface ITournamentMainInteractor {
    boolean isValidIdList(ResultItem resultItem);
    String convertIdsToString(ResultItem resultItem);
}
