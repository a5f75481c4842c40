/*
 * Rescales every attached child after each completed layout and, when horizontal, after each
 * scroll step, so sizes follow the scroll position; the same factor is set on both axes from the
 * child's decorated center.
 */
package com.renbevia.utils.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout manager that shrinks the items the farther they are from the center.
 */
public class ZoomLayoutManager extends LinearLayoutManager {

    private static final float SHRINK_AMOUNT = 0.15f;
    private static final float SHRINK_DISTANCE = 0.9f;

    public ZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (getOrientation() == HORIZONTAL) {
            scaleChildren();
        }
        return scrolled;
    }

    /**
     * Scale falls linearly from 1 at the center to 1 - 0.15 = 0.85 at 90% of the half-width and
     * stays there beyond. Example: width 1000 gives midpoint 500 and d1 450; a child centered at
     * 275 is 225 away, so scale = 1 - 0.15 * 225 / 450 = 0.925.
     */
    private void scaleChildren() {
        float midpoint = getWidth() / 2.f;
        float d1 = SHRINK_DISTANCE * midpoint;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childMidpoint = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f;
            float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
            float scale = 1.f - SHRINK_AMOUNT * d / d1;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
