/*
 * Package-private data source for the main screen: the tournament flag, tab fragments, currency,
 * jackpot URL and site id.
 */
package com.renbevia.presenter;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

interface IMainInteractor {
    boolean hasTournament();
    List<Fragment> getViewPagerFragments(BottomNavigationView bottomNavigationView);
    String getCurrency();
    String getJackpotUrl();
    int getSiteId();
}
