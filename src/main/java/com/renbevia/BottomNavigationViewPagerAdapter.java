/*
 * Pager adapter backed by a caller-supplied fragment list: a position indexes straight into the
 * list, and the page count is its size. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page
 * on screen reaches the resumed state.
 */
package com.renbevia;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renbevia.fragments.base.CasinoBaseFragment;

import java.util.List;

public class BottomNavigationViewPagerAdapter<T extends CasinoBaseFragment> extends FragmentPagerAdapter {
    /**
     * Kept by reference, so later changes to the caller's list show up in getItem and getCount.
     */
    private final List<T> mFragmentList;

    BottomNavigationViewPagerAdapter(FragmentManager fragmentManager,
                                     List<T> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList = fragments;
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from List.get.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
