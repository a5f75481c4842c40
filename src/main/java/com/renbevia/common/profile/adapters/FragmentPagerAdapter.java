/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry.
 */
package com.renbevia.common.profile.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns null, not an exception, when the index is negative, past the end, or the list is
        // null.
        if (fragments != null && i < fragments.size() && i >= 0) {
            return fragments.get(i);
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }
}
