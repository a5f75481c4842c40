/*
 * Actions the casino screen can request from its presenter: options, slider games, a single game
 * by id, and games by category.
 */
package com.renbevia.fragments.casino.presenter;

import android.content.Context;

import org.json.JSONException;

public interface ICasinoPresenter {
    void getOptions(long marker);

    void getSliderGames();

    void getGame(String id);

    void getGamesByCategory(Context context, boolean isFirstCall) throws JSONException;
}
