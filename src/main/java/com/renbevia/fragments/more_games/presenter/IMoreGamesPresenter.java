/*
 * Contract for requesting filtered games, starting from a given offset.
 */
package com.renbevia.fragments.more_games.presenter;

import android.app.Activity;

public interface IMoreGamesPresenter {
    void getFilteredGamesByCategory(Activity activity, boolean fromMoreGames, int offset);
}
