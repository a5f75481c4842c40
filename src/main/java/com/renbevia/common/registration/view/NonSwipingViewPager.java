/*
 * ViewPager that never intercepts touches and never passes them to ViewPager's own touch handling,
 * so swiping does not move between pages.
 */
package com.renbevia.common.registration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipingViewPager extends ViewPager {
    public NonSwipingViewPager(Context context) {
        super(context);
    }

    public NonSwipingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private boolean disableSwipe;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
       super.performClick();
        // Touches never reach super.onTouchEvent; disableSwipe only decides whether the event
        // counts as consumed.
        return disableSwipe;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void disableSwipe(boolean isDisable) {
        disableSwipe = isDisable;
    }
}
