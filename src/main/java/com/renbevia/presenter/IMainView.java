/*
 * Callbacks the main screen implements to receive pager fragments, the tournament flag, jackpot
 * updates, unsubscribe success and lobby navigation.
 */
package com.renbevia.presenter;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface IMainView {
    void drawViewPagerAdapter(List<Fragment> fragmentList);

    void hasTournament(boolean hasTournament);

    void updateJackpot();

    void unSubscribeSuccessed();

    void openLobby();
}
