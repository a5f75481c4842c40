/*
 * Contract for setting up the favourites tab strip, pager and titles in one call.
 */
package com.renbevia.fragments.favorite.presenter;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public interface IFavoritePresenter {
    void drawTabViewPager(TabLayout tabLayout, ViewPager viewPager, String[] titles);
}
