/*
 * Shows a no-internet snackbar while the network is down and dismisses it when the network
 * returns. An optional callback hears when it appears and disappears, and its try-again action
 * turns Wi-Fi on.
 */
package com.b.betcobasemodule;

import android.os.Bundle;

import com.b.betcobasemodule.views.creator.SnackbarFactory;
import com.b.betcoutilsmodule.wifi.WifiUtils;
import com.google.android.material.snackbar.Snackbar;

public abstract class BetCoSnackBarActivity extends BetCoBaseActivity implements SnackbarFactory.OnSnackbarNoInternetClickListener {
    private Snackbar snackbar;

    private WifiUtils wifiUtils;
    private SnackbarFactory.SnackBarCallBack snackBarCallBack;

    /**
     * Holds one callback only; a later call replaces the earlier one.
     */
    public void addSnackbarCallBack(SnackbarFactory.SnackBarCallBack snackBarCallBack) {
        this.snackBarCallBack = snackBarCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiUtils = WifiUtils.get(getApplication());
    }

    @Override
    public void networkDisconnected() {
        // Fragments are notified by super before the snackbar is shown.
        super.networkDisconnected();
        initSnackbar();
        if (!snackbar.isShown()) {
            snackbar.show();
        }
    }

    @Override
    public void networkConnected() {
        super.networkConnected();
        initSnackbar();
        if (snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    private void initSnackbar() {
        // Created on the first network change, so isShown can be checked safely in both handlers.
        if (snackbar == null) {
            snackbar = SnackbarFactory.create(this);
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                    if (snackBarCallBack != null) {
                        snackBarCallBack.onDismissed();
                    }
                }

                @Override
                public void onShown(Snackbar snackbar) {
                    super.onShown(snackbar);
                    if (snackBarCallBack != null) {
                        snackBarCallBack.onShown();
                    }
                }
            });
        }
    }

    @Override
    public void onTryAgainClicked() {
        // The snackbar's try-again action enables Wi-Fi through WifiUtils.
        wifiUtils.setWifiEnabled(true);
    }
}
