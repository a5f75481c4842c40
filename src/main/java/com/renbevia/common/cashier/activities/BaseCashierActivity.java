/*
 * Base for the cashier screens. It hides the system UI on create and again each time the window
 * regains focus. It also holds the presenter shared with subclasses and an optional loader view.
 * Loader start and end are posted to the UI thread, so the loader calls can come from background
 * callbacks, and they do nothing until a loader has been assigned.
 */
package com.renbevia.common.cashier.activities;

import android.os.Bundle;

import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.cashier.presenters.BaseCashierPresenter;
import com.renbevia.common.profile.activities.BaseActivity;
import com.renbevia.common.views.LoaderViewUserCommon;

public abstract class BaseCashierActivity extends BaseActivity implements LoaderStartStopListener {

    protected BaseCashierPresenter presenter;

    protected LoaderViewUserCommon loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The hide call repeats only when focus is gained, so the system UI is hidden again each
        // time the window returns to the front, for example after a dialog closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    public void setLoader(LoaderViewUserCommon loaderViewUserCommon) {
        loader = loaderViewUserCommon;
    }

    @Override
    public void startLoader() {
        // The null check makes startLoader and stopLoader no-ops on screens that never set a
        // loader.
        if (loader != null) {
            runOnUiThread(() -> loader.start());
        }
    }

    @Override
    public void stopLoader() {
        if (loader != null) {
            runOnUiThread(() -> loader.end());
        }
    }
}
