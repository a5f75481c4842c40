/*
 * Helpers that check whether a tournament has a non-empty game id list and join that list into the
 * id string sent with the games request.
 */
package com.renbevia.fragments.tournament.tournament_main.presenter;

import com.renbevia.models.requests.tournament.ResultItem;

import java.util.List;

public class TournamentMainInteractor implements ITournamentMainInteractor {

    @Override
    public boolean isValidIdList(ResultItem resultItem) {
        return (resultItem != null && resultItem.getGameIdList() != null && !resultItem.getGameIdList().isEmpty());
    }

    @Override
    public String convertIdsToString(ResultItem resultItem) {
        // Callers must check isValidIdList first, because a null list throws here. For example,
        // [5] gives "5", while [5, 7] gives "5,7," with a comma after every id.
        List<Integer> list = resultItem.getGameIdList();
        if (list.size() == 1) {
            return "".concat(String.valueOf(list.get(0)));
        } else {
            String result = "";
            for (int i = 0; i < list.size(); i++) {
                result = result.concat(String.valueOf(list.get(i)).concat(","));
            }
            return result;
        }
    }
}
