/*
 * Sets up the winners tabs by linking the TabLayout to the ViewPager, passing the interactor's
 * fragments to the view for its adapter, then titling the tabs.
 */
package com.renbevia.fragments.winners.presenter;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class WinnersMainPresenter implements IWinnersMainPresenter {
    private IWinnersMainInteractor interactor;
    private IWinnersMainView iWinnersMainView;

    public WinnersMainPresenter(IWinnersMainView iWinnersMainView) {
        this.iWinnersMainView = iWinnersMainView;
        interactor = new WinnersMainInteractor();
    }

    @Override
    public void drawTabViewPager(TabLayout tabLayout, ViewPager viewPager, String[] tabTitle) {
        // Keeps every page alive off screen; with two titles the limit is 2, which covers both
        // pages.
        viewPager.setOffscreenPageLimit(tabTitle.length);
        tabLayout.setupWithViewPager(viewPager);
        iWinnersMainView.drawViewPagerAdapter(interactor.getViewPagerFragments());
        // Titles are set last, after the view has received the fragments; setTabTitles throws if
        // any title has no matching tab.
        interactor.setTabTitles(tabLayout, tabTitle);
    }
}
