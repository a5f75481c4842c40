/*
 * Contract for requesting search results; SearchPresenter uses the int argument as a skip offset.
 */
package com.renbevia.fragments.search.presenter;

import android.content.Context;

public interface ISearchPresenter {

    void getSearchGames(Context context, int count, String searchText);

}
