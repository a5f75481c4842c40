/*
 * Callbacks that report config, connectivity and login results back to the screen.
 */
package com.renbevia.login;

public interface ICasinoLoginWatcher {

    void onConfigUpdated();

    void onCasinoLoginFailed();

    void showNoInternetMessage();

    void oldAppWasDetected();

    void onLoginSuccess();

}
