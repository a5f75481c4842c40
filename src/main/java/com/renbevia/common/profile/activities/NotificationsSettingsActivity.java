/*
 * Hosts the notification settings screen, whose content is built by NotificationSettingsPresenter
 * with this activity passed as all seven of its listener arguments. The presenter calls back when
 * its view is created, when a link is tapped, when a save succeeds or fails, and when the system
 * bars should be hidden. The activity reacts by showing the bottom layout, opening the link,
 * showing a dialog or calling hideSystemUI.
 */
package com.renbevia.common.profile.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.presenters.NotificationSettingsPresenter;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.utils.DialogUtils;

public class NotificationsSettingsActivity extends BaseActivity implements OnViewChangeListener, PageValidListener,
        OnItemClickListener, SwarmSocketListener, SystemHideListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_settings_usercommon);
        configureBackground();
        TextView pageTitle = findViewById(R.id.page_title);
        pageTitle.setText(getString(R.string.notification_settings));
        setLoader(findViewById(R.id.loader_lay));
        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());
        // presenter is a field inherited from BaseActivity. It is assigned here after the loader
        // view has been registered.
        presenter = new NotificationSettingsPresenter(this, this, this, this, this, this, this);
    }

    @Override
    public void onPageChangeListener(int pageNumber, String pageName, boolean isLastPage, boolean goBack) {

    }

    @Override
    public void isPageValid(boolean isValid) {

    }

    @Override
    public void onViewCreated(boolean isCreated) {
        // The bottom layout keeps the visibility set in the layout file until the presenter
        // reports a created view.
        if (isCreated) {
            findViewById(R.id.bottom_lay).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(String url) {
        // Opens the URL with any app that handles ACTION_VIEW. If no app can handle it,
        // ActivityNotFoundException is caught and the tap does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            exception.getMessage();
        }
    }

    @Override
    public void swarmSuccess() {
        // The confirmation dialog's button leaves the screen through onBackPressed.
        stopLoader();
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.successful_key),
                getString(R.string.notification_change_key), null,
                (v) -> onBackPressed()));
    }

    @Override
    public void swarmBackendError(String errorMessage) {
        stopLoader();
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error),
                errorMessage, null, null));
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void systemHide() {
        hideSystemUI();
    }
}
