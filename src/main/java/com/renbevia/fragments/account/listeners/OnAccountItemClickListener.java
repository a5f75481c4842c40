/*
 * Callbacks, one per account menu action, fired when the user taps that entry.
 */
package com.renbevia.fragments.account.listeners;

public interface OnAccountItemClickListener {
    void onLogOutClicked();

    void onLoginClicked();

    void onSettingsClicked();

    void noInternetClicked();

    void onWhatsAppClicked();

    void onOurAppsClicked();
}
