/*
 * Fetches a page of games for a category, provider list and locale by calling
 * RequestsManager.getGamesByFilter. An anonymous listener relays each of its three callbacks
 * (success, error, throwable) unchanged to the caller's listener. The interactor keeps no state
 * between calls.
 */
package com.renbevia.fragments.more_games.presenter;

import com.renbevia.models.games.BaseGameItem;
import com.renbevia.utils.requests.RequestsManager;

import org.json.JSONException;

public final class MoreGamesInteractor implements IMoreGamesInteractor {

    @Override
    public void getLimitedGamesByFilter(RequestsManager.OnGameByFilterResponseListener onGameByFilterResponseListener, String category, String providers, String locale, int skip, int limit) {
        try {
            RequestsManager.getGamesByFilter(new RequestsManager.OnGameByFilterResponseListener() {
                @Override
                public void onGamesByFiltersSuccess(BaseGameItem baseGameItem) {
                    onGameByFilterResponseListener.onGamesByFiltersSuccess(baseGameItem);
                }

                @Override
                public void onGamesByFiltersError() {
                    onGameByFilterResponseListener.onGamesByFiltersError();
                }

                @Override
                public void onGamesByFiltersThrowable(Throwable t) {
                    onGameByFilterResponseListener.onGamesByFiltersThrowable(t);
                }
            }, category, providers, locale,skip,limit);
        } catch (JSONException e) {
            // The exception is only logged and no callback is invoked, so the caller gets no
            // response for this request.
            e.printStackTrace();
        }
    }
}
