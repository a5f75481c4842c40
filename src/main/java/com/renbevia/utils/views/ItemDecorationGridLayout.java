/*
 * Spreads a fixed pixel gap between the columns of a grid, giving the first column no left offset
 * and the last no right offset while inner columns split the gap between them. The first row gets
 * no top gap, later rows get the full gap, and the bottom offset is always zero.
 */
package com.renbevia.utils.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationGridLayout extends RecyclerView.ItemDecoration {

    private int mSizeGridSpacingPx;
    private int mGridSize;

    /**
     * Set by a first-column item and read by the next item, so the offsets rely on items being
     * measured in adapter order.
     */
    private boolean mNeedLeftSpacing = false;

    public ItemDecorationGridLayout(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView
            parent, @NonNull RecyclerView.State state) {
        int frameWidth = parent.getWidth();

        float padding = ((float) mSizeGridSpacingPx * (mGridSize - 1));
        // Example: width 1000, spacing 30 and 3 columns give columnWidth (1000 - 60) / 3 = 313 and
        // sideOffset 333 - 313 = 20.
        int columnWidth = (int) ((frameWidth - padding) / mGridSize);

        // difference between an equal share of the width and the actual column width
        int sideOffset = parent.getWidth() / mGridSize - columnWidth;

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int viewAdapterPosition = lp.getViewAdapterPosition();

        if (viewAdapterPosition < mGridSize) {
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }
        if (viewAdapterPosition % mGridSize == 0) {
            outRect.left = 0;
            outRect.right = sideOffset;
            mNeedLeftSpacing = true;
        } else if ((viewAdapterPosition + 1) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = sideOffset;
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            // With 3 columns the middle item gets 30 - 20 = 10 on both sides, so each of the three
            // items gives up 20 pixels in total.
            outRect.left = mSizeGridSpacingPx - sideOffset;
            if ((viewAdapterPosition + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - sideOffset;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else if ((viewAdapterPosition + 2) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx - sideOffset;
        } else {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx / 2;
        }
        outRect.bottom = 0;
    }
}
