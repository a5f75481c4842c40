/*
 * Contract the tournament screen calls to link its tabs to a pager with a starting tab, and to
 * format the time left until a date.
 */
package com.renbevia.fragments.tournament.tournament_more.presenter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public interface ITournamentMorePresenter {
    void drawTabViewPager(TabLayout tabLayout, ViewPager viewPager, int selectedTab, String[] titles);
    String calcDifferenceTwoDates(Context context, String date);
}
