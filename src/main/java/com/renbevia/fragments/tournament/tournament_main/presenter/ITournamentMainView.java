/*
 * Contract for a view that redraws its list from the given tournament items.
 */
package com.renbevia.fragments.tournament.tournament_main.presenter;

import com.renbevia.models.requests.tournament.ResultItem;

import java.util.List;

public interface ITournamentMainView {
    void drawAdapter(List<ResultItem> resultList);
}
