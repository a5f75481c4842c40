/*
 * Shows text in a long Snackbar on the activity's content view, guarded by the IS_DEBUG constant,
 * which is true here so every call shows.
 */
package com.renbevia.utils;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarUtils {

    private static final boolean IS_DEBUG = true;

    public static void showMessage(Activity activity, String text) {
        if (IS_DEBUG) {
            View rootView = activity.findViewById(android.R.id.content);
            Snackbar.make(rootView, text, Snackbar.LENGTH_LONG).show();
        }
    }

}
