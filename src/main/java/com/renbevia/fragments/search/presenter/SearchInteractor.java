/*
 * Empty ISearchInteractor implementation; SearchPresenter creates it, but it holds no logic.
 */
package com.renbevia.fragments.search.presenter;

public class SearchInteractor implements ISearchInteractor {

}
