/*
 * Callback the search screen implements to receive the list of found games.
 */
package com.renbevia.fragments.search.presenter;

import com.renbevia.models.games.GameItem;

import java.util.List;

public interface ISearchView {

    void updateSearchGames(List<GameItem> gameList);

}
