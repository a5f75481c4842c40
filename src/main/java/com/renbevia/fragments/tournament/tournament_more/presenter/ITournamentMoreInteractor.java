/*
 * Contract for the helper work behind the tournament screen: naming tabs, building the tab
 * fragments, formatting the time left until a date, and turning a tournament's game ids into an
 * external_id string.
 */
package com.renbevia.fragments.tournament.tournament_more.presenter;

import android.content.Context;

import com.renbevia.fragments.tournament.tournament_more.base.TournamentMoreCasinoBaseFragment;
import com.renbevia.models.requests.tournament.ResultItem;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public interface ITournamentMoreInteractor {
    void setTabTitles(TabLayout tabLayout, String[] titles);

    <T extends TournamentMoreCasinoBaseFragment> List<T> getViewPagerFragments();

    String calcDifferenceTwoDates(Context context, String date);

    String convertIdsToString(ResultItem resultItem);

    boolean isValidIdList(ResultItem resultItem);
}
