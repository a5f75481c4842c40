/*
 * Hosts the password or PIN change flow, which is driven by a ChangePasswordPresenter that
 * receives this activity for all seven of its arguments. When the main config's havePinOption flag
 * is true, the title and success text use PIN wording. On success, if the response reports a
 * logout, the activity first runs UserCommonManager.logOut and passes the result to the configured
 * force-logout listener, then shows the success dialog. Otherwise it shows the dialog directly.
 * Confirming the dialog closes the screen and then notifies the configured ChangePasswordListener,
 * if there is one.
 */
package com.renbevia.common.profile.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.profile.listeners.ChangePasswordListener;
import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListenerWithParams;
import com.renbevia.common.profile.presenters.ChangePasswordPresenter;
import com.renbevia.common.promotions.models.ChangePasswordResponse;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.DialogUtils;

public class ChangePasswordActivity extends BaseActivity implements OnViewChangeListener, PageValidListener, OnItemClickListener,
        SwarmSocketListenerWithParams<ChangePasswordResponse>, SystemHideListener {
    /**
     * Read once when the activity object is built. It may be null, and both places that use it
     * check for that.
     */
    ChangePasswordListener changePasswordListener = ConfigurationUtils.getInstance().getChangePasswordListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_usercommon);
        configureBackground();
        TextView pageTitle = findViewById(R.id.page_title);
        // optBoolean returns false when the key is missing, so the default is password wording.
        if (ConfigUtils.getInstance().getMainJson().optBoolean("havePinOption", false)) {
            pageTitle.setText(getString(R.string.change_pin));
        } else {
            pageTitle.setText(getString(R.string.change_password));
        }
        setLoader(findViewById(R.id.loader_lay));
        // Stored in the presenter field inherited from BaseActivity. This activity fills every
        // listener role the presenter asks for.
        presenter = new ChangePasswordPresenter(this, this, this, this, this, this, this);
        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onViewCreated(boolean isRegistration) {
        // The bottom layout is only ever made visible here, and only in registration mode.
        if (isRegistration)
            findViewById(R.id.bottom_lay).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageChangeListener(int position, String pageName, boolean isRegistration, boolean systemState) {
    }

    @Override
    public void onItemClick(String url) {
        // Opens the URL in any app that handles ACTION_VIEW. If no such app exists, the exception
        // is caught and nothing is shown.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    @Override
    public void swarmSuccess(ChangePasswordResponse params) {
        // haveLoggedOut() chooses between logging out locally before the success dialog and
        // showing the dialog straight away.
        if (params.haveLoggedOut()) {
            UserCommonManager.logOut(this, new LogoutListener() {
                // Read once when this anonymous listener is created. Null is allowed and is
                // checked in both methods.
                private final LogoutListener logoutListener = ConfigurationUtils.getInstance().getForceLogout();

                @Override
                public void logout() {
                    if (logoutListener != null) {
                        logoutListener.logout();
                    }
                    runOnUiThread(() -> {
                                // Stops the loader on the UI thread, then picks the PIN or
                                // password message with the same havePinOption rule as the title.
                                stopLoader();
                                String changeKey = ConfigUtils.getInstance().getMainJson().optBoolean("havePinOption", false)
                                        ? getString(R.string.pin_change_key) : getString(R.string.password_change_key);
                                DialogUtils.showConfirmationDialog(ChangePasswordActivity.this, getString(R.string.successful_key)
                                        , changeKey
                                        , null
                                        , view -> {
                                            // The screen goes back first and the listener is
                                            // notified after.
                                            ChangePasswordActivity.this.onBackPressed();
                                            if (changePasswordListener != null) {
                                                changePasswordListener.onPasswordChanged();
                                            }
                                        });
                            }
                    );
                }

                @Override
                public void logoutError() {
                    // On logout failure the configured listener is told if present, and this
                    // screen shows no dialog.
                    if (logoutListener != null) {
                        logoutListener.logoutError();
                    }
                }
            }, false);
        } else {
            // Shows the same dialog and confirm action as the logout path, without calling logOut.
            runOnUiThread(() -> {

                String changeKey = ConfigUtils.getInstance().getMainJson().optBoolean("havePinOption", false)
                        ? getString(R.string.pin_change_key) : getString(R.string.password_change_key);
                DialogUtils.showConfirmationDialog(ChangePasswordActivity.this, getString(R.string.successful_key)
                        , changeKey
                        , null
                        , view -> {
                            ChangePasswordActivity.this.onBackPressed();
                            if (changePasswordListener != null) {
                                changePasswordListener.onPasswordChanged();
                            }

                        });
            });
        }

    }

    @Override
    public void swarmBackendError(String desc) {
        // Stops the loader, then shows the backend description in an error dialog on the UI
        // thread.
        stopLoader();
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(ChangePasswordActivity.this, getString(R.string.error)
                , desc
                , null, null));
    }


    /**
     * Error states and page-validity reports from the presenter have no effect on this screen.
     */
    @Override
    public void showError(String errorState) {

    }

    @Override
    public void isPageValid(boolean isValid) {

    }

    @Override
    public void systemHide() {
        // Runs hideSystemUI, inherited from BaseActivity, when the presenter asks for the system
        // UI to be hidden.
        hideSystemUI();
    }

}
