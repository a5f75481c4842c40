/*
 * Hosts the favorites pages in a tab layout paired with a view pager, with a toolbar menu for
 * search and the account screen. onCreateView creates the presenter once and asks it to draw the
 * tabs. The page fragments arrive through drawViewPagerAdapter, which installs the adapter that
 * tab selection later reads. setListeners keeps tab and pager in step in both directions: pager
 * swipes move the tab, and tab taps move the pager. Results and detach events from child screens,
 * plus page and view-pager updates from the base class, all end in updateFragments, which
 * refreshes the first two favorite pages.
 */
package com.renbevia.fragments.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.R;
import com.renbevia.enums.CasinoPageType;
import com.renbevia.fragments.account.AccountFragment;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.favorite.adapters.FavoriteViewPagerAdapter;
import com.renbevia.fragments.favorite.presenter.FavoritePresenter;
import com.renbevia.fragments.favorite.presenter.IFavoriteView;
import com.renbevia.fragments.search.SearchFragment;
import com.renbevia.listeners.OnFragmentDetachListener;
import com.renbevia.listeners.OnFragmentResultListener;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class FavoriteFragment extends CasinoBaseFragment implements IFavoriteView,
        CasinoBaseFragment.OnViewPagerUpdateListener, CasinoBaseFragment.OnPageUpdateListener,
        OnFragmentResultListener, OnFragmentDetachListener {
    private TabLayout favouriteTabLayout;
    private ViewPager favouriteVp;
    private List<Fragment> itemFragments;
    private FavoriteViewPagerAdapter adapter;
    private FavoritePresenter presenter;

    public static FavoriteFragment newInstance() {
        FavoriteFragment fragment = new FavoriteFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registers this fragment as both update listeners with the base class so that onUpdate
        // and onFragmentUpdate get called back; both lead to updateFragments.
        setOnPageUpdateListener(this);
        setOnViewPagerUpdateListener(this);
        setDisplayHomeAsUpEnabled(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume, as onFragmentResult and onFragmentDetached also do, so coming
        // back here restores the favorites menu and the tab title.
        setHasOptionsMenu(true);
        setToolbarTitle(CasinoPageType.TABS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        initFindViews(view);
        // The presenter field outlives view recreation, so it is built only the first time a view
        // is created.
        if (presenter == null) {
            presenter = new FavoritePresenter(this);
        }
        String[] tabTitles = getResources().getStringArray(R.array.favorite_tab_titles);
        presenter.drawTabViewPager(favouriteTabLayout, favouriteVp, tabTitles);
        setListeners();
        return view;
    }

    private void initFindViews(View view) {
        favouriteTabLayout = view.findViewById(R.id.favourite_tab_layout);
        favouriteVp = view.findViewById(R.id.favourite_vp);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first keeps items already in the menu from staying alongside the favorites
        // menu.
        menu.clear();
        inflater.inflate(R.menu.menu_casino_favorites, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setListeners() {
        favouriteVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(favouriteTabLayout));
        favouriteTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mSelectTabLayout(tab);
                // Besides moving the pager, asks the selected page to refresh itself if it has
                // registered an update listener; this needs adapter to have been set by
                // drawViewPagerAdapter before any tab is selected.
                if (adapter.getItem(tab.getPosition()).getOnPageUpdateListener() != null) {
                    FavoriteFragment.this.adapter.getItem(tab.getPosition()).getOnPageUpdateListener().onUpdate();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.search) {
            int currentItem = favouriteVp.getCurrentItem();
            // Search opens in the full-screen container with a mode chosen by the current tab: 2
            // for the first tab, 3 for the second; any other tab opens nothing but still consumes
            // the menu item.
            switch (currentItem) {
                case 0:
                    addFragment(SearchFragment.newInstance(2, this)
                            , R.id.full_screen_container);
                    break;
                case 1:
                    addFragment(SearchFragment.newInstance(3, this)
                            , R.id.full_screen_container);
                    break;
            }
            return true;
        } else if (id == R.id.user) {
            // The action bar and pager are hidden before the account dialog is added, and this
            // fragment is passed to it.
            hideActionBar();
            hideViewPager(true);
            addFragmentAsDialog(AccountFragment.newInstance(this), true);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void drawViewPagerAdapter(List<Fragment> fragments) {
        // Replaces any earlier adapter and always resets the pager to the first page.
        itemFragments = fragments;
        adapter = new FavoriteViewPagerAdapter(getChildFragmentManager(), fragments);
        favouriteVp.setAdapter(adapter);
        favouriteVp.setCurrentItem(0);
    }

    private void mSelectTabLayout(TabLayout.Tab tab) {
        int currentPage = tab.getPosition();
        favouriteVp.setCurrentItem(currentPage);
    }

    @Override
    public void goBack() {
        super.goBack();
    }


    @Override
    public void onUpdate() {
        updateFragments();
    }

    @Override
    public void onFragmentResult(Object result) {
        // On returning from a child screen, the menu and title are restored before the pages
        // refresh.
        setHasOptionsMenu(true);
        setToolbarTitle(CasinoPageType.TABS);
        updateFragments();
    }

    @Override
    public void onFragmentDetached(String tag) {
        setToolbarTitle(CasinoPageType.TABS);
        updateFragments();
    }

    private void updateFragments() {
        // Assumes the base class returns at least two listeners; the first two are told to
        // refresh, in order, and any further ones are not.
        List<OnFavoriteViewPagerUpdateListener> listeners = getOnFavoriteViewPagerUpdateListeners();
        listeners.get(0).onFavoriteUpdate();
        listeners.get(1).onFavoriteUpdate();
    }

    @Override
    public void onFragmentUpdate() {
        updateFragments();
    }
}
