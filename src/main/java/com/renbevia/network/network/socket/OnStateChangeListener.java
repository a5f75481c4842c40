/*
 * Lets Socket report state changes while making sure the abstract onChange runs on the Android
 * main thread, because each change is posted to a Handler bound to the main Looper.
 */
package com.renbevia.network.network.socket;

import android.os.Handler;
import android.os.Looper;

public abstract class OnStateChangeListener {

    void onChange(Socket socket, @State int newState) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onChange(newState);
            }
        });
    }

    public abstract void onChange(@State int newState);
}
