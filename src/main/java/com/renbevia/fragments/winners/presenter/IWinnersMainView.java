/*
 * Callback giving the view the page fragments for its pager adapter.
 */
package com.renbevia.fragments.winners.presenter;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface IWinnersMainView {

    void drawViewPagerAdapter(List<Fragment> fragmentList);
}
