/*
 * Base for the fragments shown as tabs of the tournament screen. Each one holds the ResultItem it
 * displays and can ask its host, through an optional listener, to hide or show all of the host's
 * content.
 */
package com.renbevia.fragments.tournament.tournament_more.base;

import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.models.requests.tournament.ResultItem;

public abstract class TournamentMoreCasinoBaseFragment extends CasinoBaseFragment {

    protected ResultItem resultItem;
    private OnTournamentMoreCommunicationListener onTournamentMoreCommunicationListener;

    public ResultItem getResultItem() {
        return resultItem;
    }

    public void setResultItem(ResultItem resultItem) {
        this.resultItem = resultItem;
    }


    public void setOnTournamentMoreCommunicationListener(OnTournamentMoreCommunicationListener onTournamentMoreCommunicationListener) {
        this.onTournamentMoreCommunicationListener = onTournamentMoreCommunicationListener;
    }

    /**
     * Both requests are guarded by isNull and go to the listener passed to
     * setOnTournamentMoreCommunicationListener.
     */
    public void hideParentContent() {
        if (!isNull(onTournamentMoreCommunicationListener))
            onTournamentMoreCommunicationListener.hideAllContent();

    }

    public void showParentContent() {
        if (!isNull(onTournamentMoreCommunicationListener))
            onTournamentMoreCommunicationListener.showAllContent();
    }

    public interface OnTournamentMoreCommunicationListener {
        void hideAllContent();

        void showAllContent();
    }

}
