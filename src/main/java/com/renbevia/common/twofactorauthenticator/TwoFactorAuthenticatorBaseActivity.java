/*
 * Shared base for the two-factor screens. It hides the system UI on create and again whenever the
 * window regains focus; the loader overrides only delegate to BaseActivity.
 */
package com.renbevia.common.twofactorauthenticator;

import android.os.Bundle;

import com.renbevia.common.profile.activities.BaseActivity;
import com.renbevia.common.views.LoaderViewUserCommon;

public class TwoFactorAuthenticatorBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied on every focus gain, so the UI is hidden again after dialogs or on returning
        // from other screens.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    public void setLoader(LoaderViewUserCommon loaderViewUserCommon) {
        super.setLoader(loaderViewUserCommon);
    }

    @Override
    public void startLoader() {
        super.startLoader();
    }

    @Override
    public void stopLoader() {
        super.stopLoader();
    }
}
