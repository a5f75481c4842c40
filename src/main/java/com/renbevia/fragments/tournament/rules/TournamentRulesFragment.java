/*
 * Shows a tournament's description text in a one-row list. The adapter and layout manager are
 * attached while the view is created, using `resultItem` from the base class. When `resultItem` is
 * null, the RecyclerView gets neither an adapter nor a layout manager.
 */
package com.renbevia.fragments.tournament.rules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.R;
import com.renbevia.fragments.tournament.rules.adapter.RulesAdapter;
import com.renbevia.fragments.tournament.tournament_more.base.TournamentMoreCasinoBaseFragment;

public final class TournamentRulesFragment extends TournamentMoreCasinoBaseFragment {


    private RecyclerView rulesRv;

    public static TournamentRulesFragment newInstance() {
        return new TournamentRulesFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tournament_rules, container, false);
        rulesRv = v.findViewById(R.id.rules_rv);
        drawAdapter();
        return v;
    }


    private void drawAdapter() {
        // With no tournament item, `drawAdapter` returns before setting anything on the list.
        if (resultItem == null) {
            return;
        }
        // The description is read once, when the view is built. Later changes to `resultItem`
        // appear only after the view is recreated.
        RulesAdapter adapter = new RulesAdapter(resultItem.getDescription() );
        rulesRv.setAdapter(adapter);
        rulesRv.setLayoutManager(new LinearLayoutManager(getBetActivity()));
    }


}
