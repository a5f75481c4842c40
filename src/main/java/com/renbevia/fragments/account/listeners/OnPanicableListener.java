/*
 * Enable and disable callbacks, registered as a login/logout listener by CasinoBaseFragment.
 */
package com.renbevia.fragments.account.listeners;

public interface OnPanicableListener {
    void onPanicableEnable();

    void onPanicableDisable();
}
