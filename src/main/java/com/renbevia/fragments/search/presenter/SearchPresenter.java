/*
 * Sends game search requests through RequestsManager only when connected, and registers itself as
 * the listener for the response. getSearchGames starts the request, and onSearchedGamesSuccess
 * passes the returned game items straight to the ISearchView. The error and failure callbacks are
 * empty, so the view gets no update in those cases.
 */
package com.renbevia.fragments.search.presenter;

import android.content.Context;

import com.renbevia.base.BasePresenter;
import com.renbevia.models.games.BaseGameItem;
import com.renbevia.utils.requests.RequestsManager;

import org.json.JSONException;

public class SearchPresenter extends BasePresenter implements ISearchPresenter, RequestsManager.OnSearchedGamesResponseListener {

    private ISearchInteractor interactor;
    private ISearchView iSearchView;

    public SearchPresenter(ISearchView iSearchView){
       this.iSearchView = iSearchView;
       this.interactor = new SearchInteractor();
    }

    @Override
    public void getSearchGames(Context context, int skip, String searchText) {
        // When offline, nothing is sent and the view is never updated.
        if (isConnected(context)) {
            // loads the next page of 20 games
            int count = skip + 20;
            try {
                RequestsManager.getGamesBySearch(this, skip, count, searchText);
            } catch (JSONException e) {
                // If the JSON request cannot be built, the request is not sent and the error is
                // only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSearchedGamesSuccess(BaseGameItem baseGameItem) {
        iSearchView.updateSearchGames(baseGameItem.getGameItems());
    }

    @Override
    public void onSearchedGamesError() {

    }

    @Override
    public void onSearchedGamesFailure(Throwable throwable) {

    }
}
