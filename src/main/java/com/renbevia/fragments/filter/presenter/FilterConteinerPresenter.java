/*
 * Builds the filter screen's pages for one FilterPath and hands them to the view through
 * IFilterConteinerView, then titles the tabs.
 */
package com.renbevia.fragments.filter.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.fragments.filter.categories_providers.FilterFragment;
import com.renbevia.fragments.filter.enums.FilterPath;
import com.renbevia.fragments.filter.enums.FilterType;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FilterConteinerPresenter {
    private Context context;
    private IFilterConteinerView iFilterConteinerView;
    private FilterPath filterPath;

    public FilterConteinerPresenter(Context context, IFilterConteinerView iFilterConteinerView, FilterPath filterPath) {
        this.context = context;
        this.iFilterConteinerView = iFilterConteinerView;
        this.filterPath = filterPath;
    }

    /**
     * Creates one FilterFragment per filter type, categories first, then providers. The off-screen
     * limit equals the page count, so both pages stay alive. The tabs are linked to the pager
     * before the view builds its adapter from the fragments.
     */
    public void drawTabViewPager(TabLayout tabLayout, ViewPager viewPager) {
        List<FilterType> filterTypes = new ArrayList<>();
        filterTypes.add(FilterType.CATEGORIES);
        filterTypes.add(FilterType.PROVIDERS);
        List<Fragment> fragments = new ArrayList<>();
        for (FilterType filterType : filterTypes) {
            fragments.add(FilterFragment.newInstance(filterPath, filterType));
        }
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        iFilterConteinerView.drawViewPagerAdapter(fragments);
        // the view shows providers first on the more games page
        if (filterPath == FilterPath.MORE_GAMES) {
            filterTypes.add(0, filterTypes.remove(1));
        }
        // The tabs come from setupWithViewPager and the adapter, and requireNonNull throws if
        // there are fewer tabs than filter types.
        for (int i = 0; i < filterTypes.size(); i++) {
            Objects.requireNonNull(tabLayout.getTabAt(i)).setText(context.getString(filterTypes.get(i).getNameId()));
        }
    }
}
