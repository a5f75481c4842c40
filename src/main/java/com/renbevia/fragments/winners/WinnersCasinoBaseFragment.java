/*
 * Hosts the winners screen: a tab bar over a pager of page fragments. onCreateView inflates the
 * layout, reuses or creates the presenter and has it draw the tabs from the string array; the
 * pages are handed to drawViewPagerAdapter, which stores them and installs the adapter. Tab and
 * pager changes are linked both ways, and update events from the base fragment fan out to every
 * page. The account menu item opens the account screen as a dialog, and its detach restores the
 * toolbar title.
 */
package com.renbevia.fragments.winners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.R;
import com.renbevia.fragments.account.AccountFragment;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.winners.adapters.WinnersViewPagerAdapter;
import com.renbevia.fragments.winners.presenter.IWinnersMainView;
import com.renbevia.fragments.winners.presenter.WinnersMainPresenter;
import com.renbevia.fragments.winners.winners_last.WinnersWinFragment;
import com.renbevia.listeners.OnFragmentDetachListener;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Registers itself for the base fragment's page and pager update callbacks in onCreate, so refresh
 * requests from the base class land in onUpdate.
 */
public final class WinnersCasinoBaseFragment extends CasinoBaseFragment implements IWinnersMainView,CasinoBaseFragment.OnPageUpdateListener,CasinoBaseFragment.OnViewPagerUpdateListener,OnFragmentDetachListener {
    private TabLayout winnersTabLayout;
    private ViewPager winnersVp;
    private WinnersViewPagerAdapter adapter;
    private WinnersMainPresenter presenter;
    /**
     * Holds the pages set by drawViewPagerAdapter; it stays null until then, so onUpdate before
     * that throws.
     */
    private List<Fragment> itemFragments;

    public static WinnersCasinoBaseFragment newInstance() {
        return new WinnersCasinoBaseFragment();
}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setOnViewPagerUpdateListener(this);
        setOnPageUpdateListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reasserts the options menu and title each time the screen returns; 2 is the same title
        // argument onFragmentDetached uses.
        setHasOptionsMenu(true);
        setToolbarTitle( 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_winners_main, container, false);
            initFindViews(view);

        // Kept across view recreation, so returning from the back stack reuses the same presenter.
        if (presenter == null) {
            presenter = new WinnersMainPresenter(this);
        }
        String[] items = getResources().getStringArray(R.array.winners_tab_titles);
            presenter.drawTabViewPager(winnersTabLayout, winnersVp, items);
            setListeners();
        return view;
        }

    private void initFindViews(View view) {
        winnersTabLayout = view.findViewById(R.id.winners_tab_layout);
        winnersVp = view.findViewById(R.id.winners_vp);
    }

        @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu, so the casino menu is not added twice.
        menu.clear();
        inflater.inflate(R.menu.menu_casino_fragment, menu);
        menu.findItem(R.id.filter_casino).setVisible(false);
        menu.findItem(R.id.search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Hides the toolbar and pager, then shows the account screen as a dialog with this
            // fragment passed in as its detach listener.
            case R.id.user:
                hideActionBar();
                hideViewPager(true);

                AccountFragment fragment = AccountFragment.newInstance(this);
                addFragmentAsDialog(fragment, true);
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    private void setListeners() {
        // Swipes move the selected tab; the tab listener below drives the pager the other way.
        winnersVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(winnersTabLayout));

        winnersTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mSelectTabLayout(tab);
                // Refreshes the newly selected page only when both this fragment and that page
                // have an update listener; adapter must already be set.
                if (getOnPageUpdateListener() != null && adapter.getItem(tab.getPosition()).getOnPageUpdateListener() != null) {
                    adapter.getItem(tab.getPosition()).getOnPageUpdateListener().onUpdate();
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
    public void drawViewPagerAdapter(List<Fragment> fragments) {
        itemFragments = fragments;
        adapter = new WinnersViewPagerAdapter(getChildFragmentManager(), fragments);
        winnersVp.setAdapter(adapter);
    }

    private void mSelectTabLayout(TabLayout.Tab tab) {
        int position = tab.getPosition();
        winnersVp.setCurrentItem(position);
    }
    @Override
    public void onFragmentDetached(String tag) {
        setToolbarTitle( 2);
    }

    @Override
    public void onUpdate() {
        // Each page is cast to WinnersWinFragment, so every page must be one or this throws
        // ClassCastException.
        for (int i = 0; i < itemFragments.size(); i++) {
            ((WinnersWinFragment) itemFragments.get(i)).onUpdate();
        }
    }

    @Override
    public void onFragmentUpdate() {
        onUpdate();
    }
}
