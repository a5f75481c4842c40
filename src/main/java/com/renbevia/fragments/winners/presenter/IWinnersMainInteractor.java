/*
 * Contract for labelling the tabs of a TabLayout and supplying the fragments shown as ViewPager
 * pages.
 */
package com.renbevia.fragments.winners.presenter;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public interface IWinnersMainInteractor {
    void setTabTitles(TabLayout tabLayout, String[] tabTitle);

    List<Fragment> getViewPagerFragments();
}
