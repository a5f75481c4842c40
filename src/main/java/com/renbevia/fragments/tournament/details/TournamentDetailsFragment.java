/*
 * Shows one tournament's details as a single-row list. The presenter is created once per fragment
 * instance and bound to this view. When the base fragment supplies a non-null result item, a
 * DetailsAdapter for it is attached with a vertical linear layout; otherwise the list stays empty.
 */
package com.renbevia.fragments.tournament.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.fragments.tournament.details.adapter.DetailsAdapter;
import com.renbevia.fragments.tournament.details.presenter.ITournamentDetailsView;
import com.renbevia.fragments.tournament.details.presenter.TournamentDetailsPresenter;
import com.renbevia.fragments.tournament.tournament_more.base.TournamentMoreCasinoBaseFragment;

public final class TournamentDetailsFragment extends TournamentMoreCasinoBaseFragment implements ITournamentDetailsView {
    private TournamentDetailsPresenter presenter;
    private RecyclerView detailsRv;

    public static TournamentDetailsFragment newInstance() {
        return new TournamentDetailsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_details, container, false);
        detailsRv = view.findViewById(R.id.details_rv);

        // Created only when absent, so rebuilding the view from the same fragment instance keeps
        // the existing presenter.
        if (presenter == null) {
            presenter = new TournamentDetailsPresenter(this);
        }

        // With no result item the RecyclerView gets neither adapter nor layout manager, so nothing
        // is drawn.
        if (!isNull(getResultItem())) {
            DetailsAdapter adapter = new DetailsAdapter(getResultItem());
            detailsRv.setAdapter(adapter);
            detailsRv.setLayoutManager(new LinearLayoutManager(getBetActivity()));
        }

        return view;
    }

}
