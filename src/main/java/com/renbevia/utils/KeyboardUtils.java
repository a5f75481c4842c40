/*
 * Hides the soft keyboard for an activity by passing the window token of its currently focused
 * view to InputMethodManager.
 */
package com.renbevia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Hide virtual keyboard
     *
     * @param activity {@link Activity}
     */
    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no token to pass, so the call does nothing.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

}
