/*
 * Pager adapter that shows a fixed list of Page objects, one root view per position.
 */
package com.renbevia.common.registration.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.renbevia.common.registration.view.viewBuilder.Page;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

    private List<Page> pageViews;

    CustomPagerAdapter(List<Page> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The page's root view is both added to the container and returned as the key, so
        // isViewFromObject can compare by identity and destroyItem can cast the key back to a
        // View.
        collection.addView(pageViews.get(position).getRootView());
        return pageViews.get(position).getRootView();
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
        return view == object;
    }
}
