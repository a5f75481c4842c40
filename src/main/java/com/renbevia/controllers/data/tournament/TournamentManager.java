/*
 * Keeps tournament result items in a Hashtable keyed by each item's id, so adding an item whose id
 * is already stored replaces the earlier one. Callers add items, then read or change an item's
 * indicator state by id. getFavoriteValues returns the stored items whose ids match the
 * tournaments FavoriteManager returns. reset puts every stored item back to not participated with
 * the DEFAULT state.
 */
package com.renbevia.controllers.data.tournament;

import android.content.Context;

import androidx.annotation.Nullable;

import com.renbevia.models.requests.tournament.ResultItem;
import com.renbevia.room.FavoriteManager;
import com.renbevia.utils.views.circular_indicator_button.BetCoCircularIndicatorButton;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class TournamentManager {

    private Map<Integer, ResultItem> resultItems;

    public TournamentManager() {
        resultItems = new Hashtable<>();
    }

    public void add(ResultItem resultItem) {
        resultItems.put(resultItem.getId(), resultItem);
    }

    public void addAll(List<ResultItem> items) {
        for (ResultItem item : items) {
            add(item);
        }
    }

    public void setState(int resultItemId, BetCoCircularIndicatorButton.State state) {
        // An id that is not stored makes getResultItem return null, so this line throws
        // NullPointerException; callers can check isResultItemExists first.
        getResultItem(resultItemId).setState(state);
    }

    public BetCoCircularIndicatorButton.State getState(int id) {
        //noinspection ConstantConditions
        return resultItems.get(id).getState();
    }

    @Nullable
    public ResultItem getResultItem(int id) {
        return resultItems.get(id);
    }

    /**
     * Returns a fresh list, so changing the list leaves the map alone. The order follows Hashtable
     * iteration, not insertion order.
     */
    public List<ResultItem> getValues() {
        return new ArrayList<>(resultItems.values());
    }

    public boolean isResultItemExists(int id) {
        return resultItems.containsKey(id);
    }

    public List<ResultItem> getFavoriteValues(Context context) {
        List<ResultItem> items = new ArrayList<>();
        for (ResultItem favoriteTournament : FavoriteManager.getTournaments(context)) {
            // Favorites with no stored item are skipped. The list gets the stored instance, not
            // the favorite object, in the order FavoriteManager returns them.
            if (resultItems.containsKey(favoriteTournament.getId())) {
                items.add(resultItems.get(favoriteTournament.getId()));
            }
        }
        return items;
    }

    public void reset() {
        // Each value is changed in place and no keys are added or removed, so walking keySet while
        // doing this is fine.
        for (Integer key : resultItems.keySet()) {
            //noinspection ConstantConditions
            resultItems.get(key).setParticipated(false);
            //noinspection ConstantConditions
            resultItems.get(key).setState(BetCoCircularIndicatorButton.State.DEFAULT);
        }
    }
}
