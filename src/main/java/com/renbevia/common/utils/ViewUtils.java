package com.renbevia.common.utils;

import android.content.Context;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Converts density-independent pixels to whole pixels, rounded like {@code BaseFieldView.dpToPx}. */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
