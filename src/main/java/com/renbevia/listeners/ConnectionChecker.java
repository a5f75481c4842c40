/*
 * Single-method contract that returns a boolean state for a given Android Context.
 */
package com.renbevia.listeners;

import android.content.Context;

public interface ConnectionChecker {
    boolean isConnected(Context context);
}
