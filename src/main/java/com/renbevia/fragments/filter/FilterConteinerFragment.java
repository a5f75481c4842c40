/*
 * Hosts a tabbed pager of filter pages for one filter path. On view creation the presenter
 * receives the tab strip and the pager, and it hands the page fragments back through
 * drawViewPagerAdapter, which installs them as the pager's adapter. Selecting a tab moves the
 * pager and asks that page to refresh through its update listener, while swiping the pager moves
 * the tab strip. Detaching reports a CASINO_FILTER result to the listener given to newInstance.
 */
package com.renbevia.fragments.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.R;
import com.renbevia.controllers.data.filter.FilterManager;
import com.renbevia.enums.CasinoPageType;
import com.renbevia.enums.ResultListenerPath;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.fragments.filter.adapters.FilterPagerAdapter;
import com.renbevia.fragments.filter.enums.FilterPath;
import com.renbevia.fragments.filter.presenter.FilterConteinerPresenter;
import com.renbevia.fragments.filter.presenter.IFilterConteinerView;
import com.renbevia.listeners.OnFragmentResultListener;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.List;

public final class FilterConteinerFragment extends CasinoBaseFragment implements IFilterConteinerView {
    private TabLayout filterTabLayout;
    private ViewPager filterVp;
    private Toolbar toolbar;
    private FilterConteinerPresenter presenter;
    private FilterPath filterPath;
    private FilterPagerAdapter adapter;
    private OnFragmentResultListener onFragmentResultListener;

    /**
     * The path and the listener live only in fields, not in the argument bundle, so a fragment the
     * system recreates through the no-argument constructor has both null.
     */
    public static FilterConteinerFragment newInstance(FilterPath filterPath, OnFragmentResultListener onFragmentResultListener) {
        FilterConteinerFragment filterConteinerFragment = new FilterConteinerFragment();
        filterConteinerFragment.onFragmentResultListener = onFragmentResultListener;
        filterConteinerFragment.filterPath = filterPath;
        return filterConteinerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        hideActionBar();
        hideViewPager(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(CasinoPageType.NON);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filter_container, container, false);
        initFindViews(rootView);
        // The presenter is kept when only the view is rebuilt, for example on returning from the
        // back stack, so just the tabs and pages are drawn again.
        if (presenter == null)
            presenter = new FilterConteinerPresenter(getBetActivity(), this, filterPath);
        // initFindViews must run first, because the presenter is handed the found tab layout and
        // pager.
        presenter.drawTabViewPager(filterTabLayout, filterVp);
        setListeners();
        FilterManager.getInstance().cacheSelectedState(filterPath);
        return rootView;
    }

    private void initFindViews(View rootView) {
        filterTabLayout = rootView.findViewById(R.id.filter_tab_layout);
        filterVp = rootView.findViewById(R.id.filter_vp);
        toolbar = rootView.findViewById(R.id.toolbar);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu before super drops items added by the activity or by other fragments,
        // so this screen shows no options items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The loader is hidden because a child page may have shown one for a fetch that is still
        // running; the result callback fires only when a listener was supplied.
        hideLoader();
        if (!isNull(onFragmentResultListener)) {
            onFragmentResultListener.onFragmentResult(ResultListenerPath.CASINO_FILTER);
        }
    }

    private void setListeners() {
        toolbar.setOnClickListener((v) -> goBack());
        // This keeps both views in step in both directions: pager swipes update the selected tab
        // here, and tab taps move the pager in the listener below.
        filterVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(filterTabLayout));
        filterTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mSelectTabLayout(tab);
                // This relies on drawViewPagerAdapter having already set the adapter; a page
                // without a registered update listener is simply shown.
                if (adapter.getItem(tab.getPosition()).getOnPageUpdateListener() != null)
                    adapter.getItem(tab.getPosition()).getOnPageUpdateListener().onUpdate();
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
    public void drawViewPagerAdapter(List<Fragment> fragmentList) {
        // For MORE_GAMES the first two pages trade places, so [A, B, C] becomes [B, A, C]; the
        // caller's list changes in place, and it needs at least two entries or swap throws
        // IndexOutOfBoundsException.
        if (filterPath == FilterPath.MORE_GAMES) {
            Collections.swap(fragmentList, 0, 1);
        }
        // The child fragment manager nests the pages inside this fragment, so they are torn down
        // along with it.
        adapter = new FilterPagerAdapter(getChildFragmentManager(), fragmentList);
        filterVp.setAdapter(adapter);
    }

    private void mSelectTabLayout(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        filterVp.setCurrentItem(pos);
    }
}
