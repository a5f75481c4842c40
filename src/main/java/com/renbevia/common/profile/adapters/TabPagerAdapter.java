/*
 * Pages a ViewPager through ready-made ScrollView instances. Each page is added to the container
 * when created and removed when destroyed.
 */
package com.renbevia.common.profile.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter {

    private List<ScrollView> pageViews;

    public TabPagerAdapter(List<ScrollView> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself serves as the page key. It must not already have a parent, because
        // adding a view that has one throws an IllegalStateException.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity, because instantiateItem returns the same ScrollView it added.
        return view == object;
    }
}
