/*
 * Callback that hands a fetched winners list to the view for display.
 */
package com.renbevia.fragments.winners.winners_last.presenter;

import com.renbevia.models.winners.Winners;

import java.util.List;

public interface IWinnersView {
    void drawAdapter(List<Winners> winnerList);
}
