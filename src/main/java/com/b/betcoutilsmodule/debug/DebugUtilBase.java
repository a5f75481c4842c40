/*
 * Shared switch for the debug utilities; the flag is static, so setDebugMode on any instance
 * changes it for every subclass.
 */
package com.b.betcoutilsmodule.debug;

@SuppressWarnings({"WeakerAccess", "WeakerAccess"})
public abstract class DebugUtilBase {
    protected static boolean IS_DEBUG_MODE = true;

    public void setDebugMode(boolean isDebugMode){
        IS_DEBUG_MODE = isDebugMode;
    }
}
