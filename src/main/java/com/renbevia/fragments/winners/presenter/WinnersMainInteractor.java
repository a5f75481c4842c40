/*
 * Supplies the two winners pages and writes the tab labels onto tabs that already exist.
 */
package com.renbevia.fragments.winners.presenter;

import androidx.fragment.app.Fragment;

import com.renbevia.fragments.winners.winners_last.WinnersWinFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class WinnersMainInteractor implements IWinnersMainInteractor {
    @Override
    public void setTabTitles(TabLayout tabLayout, String[] tabTitle) {
        // Title i goes to tab i; requireNonNull throws NullPointerException when there are more
        // titles than tabs, so the tabs must exist before this runs.
        for (int i = 0; i < tabTitle.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            Objects.requireNonNull(tabAt).setText(tabTitle[i]);

        }
    }
    @Override
    public List<Fragment> getViewPagerFragments() {
        // Builds a new list on each call: type 1 first, then type 2, so page 0 shows type 1 and
        // page 1 shows type 2.
        return new ArrayList<Fragment>(){{
            add(WinnersWinFragment.newInstance(1));
            add(WinnersWinFragment.newInstance(2));
        }};
    }
}
