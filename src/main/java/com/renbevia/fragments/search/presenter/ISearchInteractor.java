/*
 * Empty marker interface for the search interactor; it declares no methods.
 */
package com.renbevia.fragments.search.presenter;

public interface ISearchInteractor {

}
