/*
 * Drives the tournament screen's tabs. It creates its own interactor, passes the interactor's
 * fragments to the view, then titles the tabs and selects the starting one. Date formatting goes
 * straight through to the interactor.
 */
package com.renbevia.fragments.tournament.tournament_more.presenter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.renbevia.fragments.tournament.base.TournamentBasePresenter;
import com.google.android.material.tabs.TabLayout;

public final class TournamentMorePresenter extends TournamentBasePresenter implements ITournamentMorePresenter {

    private TournamentMoreInteractor interactor;
    private ITournamentMoreView iTournamentMoreView;

    public TournamentMorePresenter(ITournamentMoreView iTournamentMoreView) {
        this.iTournamentMoreView = iTournamentMoreView;
        interactor = new TournamentMoreInteractor();
    }


    @Override
    public void drawTabViewPager(TabLayout tabLayout, ViewPager viewPager, int selectedTab, String[] titles) {
        // With five pages, a limit of 5 keeps every tab's fragment alive.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
        iTournamentMoreView.drawViewPagerAdapter(interactor.getViewPagerFragments());
        // Titles are applied after drawViewPagerAdapter so that the tabs being renamed exist;
        // setTabTitles throws for an index with no tab.
        interactor.setTabTitles(tabLayout, titles);

        // An out-of-range selectedTab gives null and leaves the current selection.
        TabLayout.Tab tabAt = tabLayout.getTabAt(selectedTab);
        if (tabAt != null)
            tabAt.select();
    }

    @Override
    public String calcDifferenceTwoDates(Context mContext, String date) {
        return interactor.calcDifferenceTwoDates(mContext, date);
    }

}
