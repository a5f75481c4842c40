/*
 * Hosts the account screen built by AccountPresenter, which receives this activity as all five of
 * its listener arguments. The activity shows the bottom layout once the presenter reports a
 * created view and opens tapped URLs in an external app. It clears cached user information when
 * leaving the screen, and on logout it empties the stored tokens and finishes.
 */
package com.renbevia.common.profile.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.presenters.AccountPresenter;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.PreferenceUtil;

public class ProfileActivity extends BaseActivity implements OnViewChangeListener, PageValidListener,
        OnItemClickListener, LogoutListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_usercommon);
        configureBackground();
        TextView pageTitle = findViewById(R.id.page_title);
        pageTitle.setText(getString(R.string.account));
        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());
        presenter = new AccountPresenter(this, this, this, this, this);
    }

    @Override
    public void onPageChangeListener(int pageIndex, String pageUnityName, boolean textExistsOnBottom, boolean notAuthorized) {

    }

    @Override
    public void isPageValid(boolean valid) {

    }

    @Override
    public void onViewCreated(boolean viewStatus) {
        if (viewStatus) {
            findViewById(R.id.bottom_lay).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(String itemUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Any exception from parsing or launching is caught, so a URL that no app can open is
            // ignored.
            intent.setData(Uri.parse(itemUrl));
            startActivity(intent);
        } catch (Exception exception) {
            exception.getMessage();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cached user information JSON is cleared after the normal back handling, so it is
        // reset on every back press from this screen.
        UserInformation.getInstance().setUserInformationJson(null);
    }

    @Override
    public void logout() {
        // Both tokens are overwritten with empty strings, not removed, before the activity
        // finishes.
        PreferenceUtil.writeInSharedPref(this, "token", "");
        PreferenceUtil.writeInSharedPref(this, "authToken", "");
        finish();
    }

    @Override
    public void logoutError() {

    }

    @Override
    public void showError(String message) {

    }
}
