/*
 * Callback for hardware volume key presses; KeyCode limits the int argument to two values that
 * match the platform's KeyEvent volume codes, and source retention leaves it to lint checks only.
 */
package com.renbevia.base;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface OnKeyPressedListener {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({KeyCode.KEYCODE_VOLUME_DOWN,
            KeyCode.KEYCODE_VOLUME_UP})
    @interface KeyCode {

        int KEYCODE_VOLUME_DOWN = 25;
        int KEYCODE_VOLUME_UP = 24;
    }

    void onKeyPressed(@KeyCode int keyCode);
}
