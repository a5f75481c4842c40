package com.renbevia.utils.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Every item gets the same fixed offsets, including the first and last. The list edges are padded
 * as well.
 */
public class RecyclerItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private int mItemOffsetStart, mItemOffsetTop, mItemOffsetEnd, mItemOffsetBottom;

    /**
     * @param itemOffsetStart the item's edge to be padded  on START in Px, where START is the linear direction
     * @param itemOffsetTop the item's edge to be padded  on TOP in Px, where START is the linear direction
     * @param itemOffsetEnd the item's edge to be padded  on END in Px, where START is the linear direction
     * @param itemOffsetBottom the item's edge to be padded  on BOTTOM in Px, where START is the linear direction
     */
    public RecyclerItemOffsetDecoration(int itemOffsetStart, int itemOffsetTop,
                                        int itemOffsetEnd, int itemOffsetBottom) {
        mItemOffsetStart = itemOffsetStart;
        mItemOffsetTop = itemOffsetTop;
        mItemOffsetEnd = itemOffsetEnd;
        mItemOffsetBottom = itemOffsetBottom;
    }

    /**
     * @param context   Context used to resolve the dimension resources
     * @param itemOffsetStart the item's edge to be padded  on START in dimension, where START is the linear direction
     * @param itemOffsetTop the item's edge to be padded  on TOP in dimension, where START is the linear direction
     * @param itemOffsetEnd the item's edge to be padded  on END in dimension, where START is the linear direction
     * @param itemOffsetBottom the item's edge to be padded  on BOTTOM in dimension, where START is the linear direction
     */
    public RecyclerItemOffsetDecoration(Context context, @DimenRes int itemOffsetStart, @DimenRes int itemOffsetTop,
                                        @DimenRes int itemOffsetEnd, @DimenRes int itemOffsetBottom) {
        // Dimensions are resolved to whole pixels once, at construction. They do not follow later
        // configuration changes.
        this(context.getResources().getDimensionPixelSize(itemOffsetStart), context.getResources().getDimensionPixelSize(itemOffsetTop),
                context.getResources().getDimensionPixelSize(itemOffsetEnd), context.getResources().getDimensionPixelSize(itemOffsetBottom));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Start is always written to left and end to right, with no check of layout direction. In
        // right-to-left layouts the start offset therefore lands on the visual end.
        outRect.set(mItemOffsetStart, mItemOffsetTop, mItemOffsetEnd, mItemOffsetBottom);
    }
}
