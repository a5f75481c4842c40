/*
 * Contract for wiring a TabLayout to a ViewPager and titling its tabs from a string array.
 */
package com.renbevia.fragments.winners.presenter;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public interface IWinnersMainPresenter {
    void drawTabViewPager(TabLayout tabLayout, ViewPager viewPager, String[] tabTitle);


}
