/*
 * Builds the favourites tab pager for its view. It configures the pager and tab strip, has the
 * view install the pages supplied by the interactor, then writes the tab titles.
 */
package com.renbevia.fragments.favorite.presenter;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class FavoritePresenter implements IFavoritePresenter {

    private IFavoriteView iFavoriteView;
    private IFavoriteInteractor interactor;

    public FavoritePresenter(IFavoriteView iFavoriteView) {
        this.iFavoriteView = iFavoriteView;
        this.interactor = new FavoriteInteractor();
    }

    @Override
    public void drawTabViewPager(TabLayout tabLayout, ViewPager viewPager, String[] titles) {
        // A limit of 2 keeps both pages alive while off screen, so switching tabs does not rebuild
        // them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        iFavoriteView.drawViewPagerAdapter(interactor.getViewPagerFragments());
        // Titles are written last because setupWithViewPager builds the tabs from the pager
        // adapter, so tabs exist only once the adapter is installed.
        interactor.setTabTitles(tabLayout, titles);
    }

}
