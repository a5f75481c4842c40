/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry in list order. The list
 * is stored as passed in, not copied, so getCount and getItem always read its current contents.
 * The state-saving pager base class destroys pages that go off screen and keeps their saved state.
 */
package com.renbevia.fragments.favorite.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renbevia.fragments.base.CasinoBaseFragment;

import java.util.List;

public final class FavoriteViewPagerAdapter<T extends CasinoBaseFragment> extends FragmentStatePagerAdapter {
    private final List<T> mFragmentList;

    public FavoriteViewPagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        mFragmentList = fragments;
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
