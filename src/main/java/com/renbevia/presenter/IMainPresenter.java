/*
 * Package-private presenter contract for the main screen. It covers drawing the tab pager, the
 * tournament check, jackpot connection, subscription and data requests, opening the lobby, and
 * one-click open setup for the activity.
 */
package com.renbevia.presenter;

import android.content.Context;

import com.renbevia.CasinoGameActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

interface IMainPresenter {
    void drawTabViewPager(Context context, BottomNavigationView bottomNavigationView);
    void hasTournament();
    void unSubscribeToJackpot();
    void subscribeToJackpot();
    void getJackpotPoolMetadata();
    void getJackpotList();
    void connectToJackpot();
    void openLobby();
    void configureOpenAppInOneClick(CasinoGameActivity context);
}
