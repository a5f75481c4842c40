/*
 * Contract for the favourites data source: the pager pages and the per-index tab titles.
 */
package com.renbevia.fragments.favorite.presenter;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public interface IFavoriteInteractor {
    void setTabTitles(TabLayout tabLayout, String[] titles);

    List<Fragment> getViewPagerFragments();
}
