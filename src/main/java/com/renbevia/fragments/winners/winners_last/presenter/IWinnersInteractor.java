/*
 * Interface with no methods, implemented by WinnersInteractor.
 */
package com.renbevia.fragments.winners.winners_last.presenter;

public interface IWinnersInteractor {
}
