/*
 * Item decoration that passes the given height as its only non-zero offset, the last one.
 */
package com.renbevia.common.utils;

import com.renbevia.utils.views.RecyclerItemOffsetDecoration;

public class VerticalSpaceItemDecoration extends RecyclerItemOffsetDecoration {

    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        super(0, 0, 0, verticalSpaceHeight);
    }
}
