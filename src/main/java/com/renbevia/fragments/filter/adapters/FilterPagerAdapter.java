/*
 * Serves a fixed list of fragments to a ViewPager: each position returns the list entry at that
 * index, and the page count is the list size.
 */
package com.renbevia.fragments.filter.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renbevia.fragments.base.CasinoBaseFragment;

import java.util.List;

public class FilterPagerAdapter<T extends CasinoBaseFragment> extends FragmentStatePagerAdapter {
    private final List<T> mFragmentList;

    public FilterPagerAdapter(FragmentManager fm, List<T> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public T getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
