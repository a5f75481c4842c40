/*
 * An AppCompatEditText that notifies an optional SystemHideListener when Back is pressed while the
 * keyboard has focus, and when the editor action DONE runs. Both paths check the listener for null
 * before calling it.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.renbevia.common.registration.listener.SystemHideListener;

public class CustomEditText extends AppCompatEditText {

    private SystemHideListener systemHideListener;

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees Back before the input method handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (systemHideListener != null) {
                systemHideListener.systemHide();
            }
        }
        // Returning false leaves the event unconsumed, so the input method and the view still
        // handle Back after the listener is told.
        return false;
    }

    public void setSystemHideListener (SystemHideListener systemHideListener) {
        this.systemHideListener = systemHideListener;
    }

    @Override
    public void onEditorAction(int actionCode) {
        // Runs the default action handling first, then notifies the listener for DONE.
        super.onEditorAction(actionCode);

        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            Log.d("Lorem", " hide true");
            if (systemHideListener != null) {
                systemHideListener.systemHide();
            }
        }
    }
}
