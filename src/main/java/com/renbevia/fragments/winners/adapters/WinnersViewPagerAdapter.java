/*
 * Backs a ViewPager with a caller-supplied list of CasinoBaseFragment pages. getItem returns the
 * fragment at a position and getCount reports the list size.
 */
package com.renbevia.fragments.winners.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renbevia.fragments.base.CasinoBaseFragment;

import java.util.List;

public final class WinnersViewPagerAdapter<T extends CasinoBaseFragment> extends FragmentStatePagerAdapter {
    /**
     * Holds the caller's list by reference, so later changes to that list change the pages.
     */
    private final List<T> mFragmentList;

    public WinnersViewPagerAdapter(FragmentManager fm, List<T> mFragmentList) {
        super(fm);
        this.mFragmentList = mFragmentList;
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
