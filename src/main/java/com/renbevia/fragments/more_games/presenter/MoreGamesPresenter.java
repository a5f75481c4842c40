/*
 * Builds a more-games request from the filter selections held by the FilterManager singleton and
 * from the locale given at construction. It sends the request through its own MoreGamesInteractor
 * and passes each successful result to the view. The presenter registers itself as the response
 * listener, and its error and throwable callbacks do nothing.
 */
package com.renbevia.fragments.more_games.presenter;

import android.app.Activity;

import com.renbevia.controllers.data.filter.FilterManager;
import com.renbevia.fragments.filter.enums.FilterPath;
import com.renbevia.models.games.BaseGameItem;
import com.renbevia.utils.requests.RequestsManager;
import com.renbevia.utils.string.StringUtil;

public final class MoreGamesPresenter implements IMoreGamesPresenter, RequestsManager.OnGameByFilterResponseListener {
    private IMoreGamesInteractor interactor;
    private IMoreGamesView iMoreGamesView;
    private String swarmlocale;

    public MoreGamesPresenter(IMoreGamesView iMoreGamesView, String swarmlocale) {
        this.iMoreGamesView = iMoreGamesView;
        this.swarmlocale = swarmlocale;
        interactor = new MoreGamesInteractor();
    }

    @Override
    public void getFilteredGamesByCategory(Activity activity, boolean fromMoreGames, int offset) {
        String category;
        String provider;
        FilterManager filterManager = FilterManager.getInstance();
        if (fromMoreGames) {
            category = filterManager.getSelectedCategory(FilterPath.MORE_GAMES);
            provider = StringUtil.concatStringSetListWithComma(filterManager.getSelectedProviders(FilterPath.MORE_GAMES));
        } else {
            provider = StringUtil.concatStringSetListWithComma(filterManager.getSelectedProviders(FilterPath.CASINO));
            category = filterManager.getSelectedCategory(FilterPath.MORE_GAMES);
        }
        // skip is the offset and limit is offset+20; for example, offset 40 sends skip 40 and
        // limit 60.
        interactor.getLimitedGamesByFilter(this, category, provider, swarmlocale,offset,offset+20);
    }

    @Override
    public void onGamesByFiltersSuccess(BaseGameItem baseGameItem) {
        iMoreGamesView.addGameModelToMoreGamesAdapter(baseGameItem);
    }

    @Override
    public void onGamesByFiltersError() {

    }

    @Override
    public void onGamesByFiltersThrowable(Throwable t) {

    }
}
