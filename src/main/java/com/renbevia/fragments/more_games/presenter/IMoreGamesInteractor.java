/*
 * Contract for fetching a filtered, paged slice of games and reporting it through a
 * RequestsManager listener.
 */
package com.renbevia.fragments.more_games.presenter;

import com.renbevia.utils.requests.RequestsManager;

public interface IMoreGamesInteractor {
    void getLimitedGamesByFilter(RequestsManager.OnGameByFilterResponseListener onGameByFilterResponseListener, String category, String providers, String locale, int skip, int limit);
}
