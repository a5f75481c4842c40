package com.renbevia.utils;

import android.content.Context;

public class ResUtils {

    /**
     * Get drawable resource address
     *
     * @param context  {@link Context}
     * @param drawable {@link String}
     * @return {@link Integer}
     */

    public static int getDrawableResAddressByName(Context context, String drawable) {
        // Returns 0 when no drawable has that name, so callers must check before using the result
        // as an id.
        return context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
    }

    /**
     * Get string resource by key, or null if no such resource exists
     */

    public static String getStringByKey(Context context, String key) {
        String packageName = context.getPackageName();
        // The lookup is by name at run time and searches only this app's package.
        int resId = context.getResources().getIdentifier(key, "string", packageName);
        return resId != 0 ? context.getString(resId) : null;
    }

}
