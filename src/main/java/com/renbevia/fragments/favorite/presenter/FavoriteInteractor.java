/*
 * Supplies the favourites screen with its two pager pages, games then tournaments, creating new
 * instances on every call. It also writes titles onto the tabs by index, so title j goes to tab j.
 */
package com.renbevia.fragments.favorite.presenter;

import androidx.fragment.app.Fragment;

import com.renbevia.fragments.favorite.games.FavouriteGamesFragment;
import com.renbevia.fragments.favorite.tournaments.FavouriteTournamentFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FavoriteInteractor implements IFavoriteInteractor {
    @Override
    public void setTabTitles(TabLayout tabLayout, String[] titles) {
        for (int j = 0; j < titles.length; j++) {
            // Each title needs a tab at the same index; with more titles than tabs, requireNonNull
            // throws NullPointerException.
            Objects.requireNonNull(tabLayout.getTabAt(j)).setText(titles[j]);
        }
    }

    @Override
    public List<Fragment> getViewPagerFragments() {
        // The add order sets the page order: index 0 is games, index 1 is tournaments.
        return new ArrayList<Fragment>() {{
            add(FavouriteGamesFragment.newInstance());
            add(FavouriteTournamentFragment.newInstance());
        }};
    }
}
