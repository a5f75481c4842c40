/*
 * Holds a reference to its view and adds no other behaviour; the details fragment creates it.
 */
package com.renbevia.fragments.tournament.details.presenter;

public final class TournamentDetailsPresenter implements ITournamentDetailsPresenter {
    private ITournamentDetailsView iView;

    public TournamentDetailsPresenter(ITournamentDetailsView iView) {
        this.iView = iView;
    }

}
