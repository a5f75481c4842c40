/*
 * Implements IWinnersInteractor with no members of its own.
 */
package com.renbevia.fragments.winners.winners_last.presenter;

public final class WinnersInteractor implements IWinnersInteractor {
}
