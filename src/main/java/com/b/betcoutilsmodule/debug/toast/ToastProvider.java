/*
 * Shows Android toasts with the injected Context, and makes sure Toast.show runs on the main
 * thread whichever thread calls it.
 */
package com.b.betcoutilsmodule.debug.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import javax.inject.Inject;

final class ToastProvider {

    private Context context;

    @Inject
    ToastProvider(Context context) {
        this.context = context;
    }

    void t(String message, int duration) {
        // only the two Toast durations are accepted, anything else is ignored
        if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG) {
            // Off the main thread, the toast is posted to a main-looper Handler, so it appears
            // some time after this method returns.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Toast.makeText(context, message, duration).show();
            } else {
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, message, duration).show();
                            }
                        });
            }
        }
    }

    void t(String message) {
        t(message, Toast.LENGTH_SHORT);
    }

    /**
     * Shows the number as text, so 42 becomes the toast "42" and is not looked up as a string
     * resource.
     */
    void t(int text) {
        t(String.valueOf(text));
    }
}
