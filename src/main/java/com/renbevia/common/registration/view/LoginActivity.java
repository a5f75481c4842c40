/*
 * Login screen that hands form building and sign-in to a RegistrationPresenter and reacts to its
 * callbacks. onCreate creates the presenter with this activity in each listener role. The
 * presenter later calls onViewCreated with the built pages, which wires the pager, the
 * registration and forgot-password links, the optional SMS code field and the sign-in button. A
 * login response is routed to two-factor setup, to two-factor login, or to a profile fetch. The
 * first profile result stores tokens, notifies the host app's common listener and may close the
 * screen. The loader is started before each request and stopped by the callback that ends it.
 */
package com.renbevia.common.registration.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.b.betcoutilsmodule.device.DeviceUtils;
import com.renbevia.common.R;
import com.renbevia.common.appsFlyerApi.AppsFlyerManager;
import com.renbevia.common.chrispLiveChat.CrispLiveChatManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.profile.activities.BaseActivity;
import com.renbevia.common.profile.listeners.UserFirstCallListener;
import com.renbevia.common.registration.listener.LoginResponseListener;
import com.renbevia.common.registration.listener.SmsVerificationListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.listener.ViewChangeListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.presenter.RegistrationPresenter;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.registration.view.viewBuilder.Page;
import com.renbevia.common.seonFraudApi.SeonRequestManager;
import com.renbevia.common.twofactorauthenticator.TwoFactorAuthenticatorConfirmFromLoginActivity;
import com.renbevia.common.twofactorauthenticator.TwoFactorAuthenticatorLoginActivity;
import com.renbevia.common.twofactorauthenticator.UserDataInfo;
import com.renbevia.common.userAuthentication.login.LoginResponse;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.PreferenceUtil;
import com.renbevia.common.utils.request.ActionType;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Objects;

public class LoginActivity extends BaseActivity implements ViewChangeListener, LoginResponseListener, SystemHideListener, SmsVerificationListener {

    /**
     * Request code used when RegistrationActivity is started for a result.
     */
    public static final int REGISTRATION_ACTIVITY_REQUEST_CODE = 173;
    /**
     * Main-config key; a missing key counts as true, so the registration link shows unless the
     * config turns it off.
     */
    public static final String HAVE_REGISTRATION = "haveRegistration";
    private RegistrationPresenter registrationPresenter;
    private CheckBox checkBox;
    private TextInputEditText confirmationCodeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI();
        setContentView(R.layout.activity_login_usercommon);
        setTheme(R.style.AppThemeUserCommon);
        setLoader(findViewById(R.id.loader_lay));
        // Passes this activity for each listener role the presenter takes; onViewCreated is only
        // reached once the presenter delivers its page list.
        registrationPresenter = new RegistrationPresenter(this, this,
                getResources().getString(R.string.config_host),
                ConfigurationUtils.getInstance().getLoginScreenUrl(), this, getSwarmLocale(), this);
        registrationPresenter.setLoginResponseListener(this);

        configureBackground();
    }

    @Override
    public void onViewCreated(List<Page> viewBuilderList) {
        Button verificationButton = findViewById(R.id.getVerificationCodeButton);
        TextInputLayout verificationLayout = findViewById(R.id.lay_verification);
        confirmationCodeEt = findViewById(R.id.verificationCodeEditText);

        // The SMS code button and field stay hidden unless the partner manages SMS verification
        // and its restriction list holds the LOGIN action value as a string.
        if (ConfigUtils.getInstance().getMainJson().optBoolean("isSmsVerifyManagedByPartner", false)
                && ConfigUtils.getInstance().partnerConfigSmsRestrictions().contains(String.valueOf(ActionType.LOGIN.getValue()))) {
            verificationButton.setVisibility(View.VISIBLE);
            verificationLayout.setVisibility(View.VISIBLE);
        }
        CustomViewPager customViewPager = findViewById(R.id.viewPager);
        CustomPagerAdapter adapter = new CustomPagerAdapter(viewBuilderList);

        TextView titleTxt = findViewById(R.id.page_title);
        titleTxt.setText(getResources().getString(R.string.sign_in));

        TextView subTitle = findViewById(R.id.page_subTitle);
        subTitle.setText(getResources().getString(R.string.registration));

        // A non-empty registrationWebUrl opens registration in a Custom Tab; otherwise the native
        // RegistrationActivity starts for a result.
        subTitle.setOnClickListener(v -> {
            if (!ConfigUtils.getInstance().getMainJson().optString("registrationWebUrl").isEmpty()) {
                openRegistrationInBrowser(ConfigUtils.getInstance().getMainJson().optString("registrationWebUrl"));
            } else {
                startActivityForResult(new Intent(v.getContext(), RegistrationActivity.class), REGISTRATION_ACTIVITY_REQUEST_CODE);
            }
        });
        subTitle.setVisibility(checkRegistrationVisibility());
        ImageView back = findViewById(R.id.back_button);
        back.setOnClickListener(v -> onBackPressed());

        customViewPager.setAdapter(adapter);

        verificationButton.setOnClickListener(v -> getSmsVerificationCode());

        Button button = findViewById(R.id.signIn_btn);
        // The code field's text is passed on every sign-in, whether or not the field is visible;
        // requireNonNull throws if the field reports null text.
        button.setOnClickListener(view -> registrationPresenter.signInClicked(Objects.requireNonNull(confirmationCodeEt.getText()).toString()));

        TextView forgot = findViewById(R.id.forgotPassword);

        forgot.setOnClickListener(view -> {
            // The web view page is used only when the flag is true and a URL is configured; if
            // either is missing, the native reset screen opens instead.
            if(ConfigUtils.getInstance().getMainJson().optBoolean("haveWebViewForgotPassword", false) && !ConfigUtils.getInstance().getMainJson().optString("forgotPasswordWebUrl").isEmpty()){
                forgotPasswordInWebView();
            } else{
                forgotPassword();
            }
        });

        checkBox = findViewById(R.id.checkbox_autologin);

        // Closes any open keyboard before the main layout is made visible.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(customViewPager.getWindowToken(), 0);
        }
        findViewById(R.id.lay_main).setVisibility(View.VISIBLE);
        // Screen-open tracking fires once the views are wired and shown.
        AppsFlyerManager.getInstance().trackLogInScreenOpenEvent(LoginActivity.this);
    }

    /**
     * Returns a View visibility constant for the registration link from the HAVE_REGISTRATION
     * config flag.
     */
    private int checkRegistrationVisibility() {
        if (ConfigUtils.getInstance().getMainJson().optBoolean(HAVE_REGISTRATION, true)) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    private void getSmsVerificationCode() {
        // The loader starts before the request and is stopped by the success, failure or
        // empty-username callback.
        startLoader();
        registrationPresenter.getVerificationCodeClicked();
    }

    public void forgotPassword() {
        this.startActivity(new Intent(this, ResetPasswordActivity.class));
    }

    public void forgotPasswordInWebView() {
        this.startActivity(new Intent(this, ActivityForgotPasswordInWebView.class));
    }

    @Override
    public void onPageChangeListener(int pageNumber, String pageTitle, boolean isLastPage, boolean isFirstPage) {

    }

    @Override
    public void showError(final String errorMessage) {

        // Posted to the UI thread so presenter callbacks can call it from any thread; an empty
        // message only stops the loader and shows no dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopLoader();
                if (!TextUtils.isEmpty(errorMessage)) {
                    DialogUtils.showConfirmationDialog(LoginActivity.this, getString(R.string.error), errorMessage, null, null);
                }
            }
        });
    }

    @Override
    public void loginResponseListener(LoginResponse loginResponse) {
        CrispLiveChatManager.getInstance().configureCrispLiveChat(LoginActivity.this);
        String qrLink = loginResponse.getQrCodeOrigin();
        // A QR link that is non-empty and not the text null means two-factor setup is needed. Both
        // two-factor routes store the response and the remember-me choice in UserDataInfo for the
        // next screen.
        if (!TextUtils.isEmpty(qrLink) && !"null".equalsIgnoreCase(qrLink)) {
            UserDataInfo.getInstance().setLoginResponse(loginResponse);
            UserDataInfo.getInstance().setRememberUser(checkBox.isChecked());
            startTwoFactorAuthenticatorSetupView(qrLink);
        } else if (loginResponse.getAuthenticationStatus() == 4) {
            UserDataInfo.getInstance().setLoginResponse(loginResponse);
            UserDataInfo.getInstance().setRememberUser(checkBox.isChecked());
            startTwoFactorAuthenticatorLogin();
        } else {
            getUserProfileInformation(loginResponse);
        }
        // Tracked for every response, whichever branch was taken.
        AppsFlyerManager.getInstance().trackLogInSuccessEvent(LoginActivity.this, String.valueOf(loginResponse.getUserId()));
    }

    @Override
    public void loginOnRequestSendListener() {
        startLoader();
    }

    private void getUserProfileInformation(LoginResponse loginResponse) {
        // Registered before the fetch starts so the first profile result reaches it; it clears
        // itself, so later updates do not repeat the token writes.
        UserInformation.getInstance().setUserFirstCallListener(new UserFirstCallListener() {
            @Override
            public void firstCall() {

                // Sends the fetched profile JSON, the session id and the device Android id to the
                // fraud check.
                new SeonRequestManager().sendSeonData(UserInformation.getInstance().getUserInformationJson(),
                        true, ConfigurationUtils.getInstance().getSessionId(), DeviceUtils.getDeviceAndroidId(LoginActivity.this));
                UserInformation.getInstance().setUserFirstCallListener(null);
                if (checkBox.isChecked()) {
                    // auto_login_enable is only written when the box is checked; an unchecked box
                    // leaves any earlier value in place.
                    PreferenceUtil.writeInSharedPref(LoginActivity.this, "auto_login_enable", true);
                }
                PreferenceUtil.writeInSharedPref(LoginActivity.this, "token", loginResponse.getJweToken());
                PreferenceUtil.writeInSharedPref(LoginActivity.this, "authToken", loginResponse.getAuthToken());
                // The host app receives the user id and auth token only after the profile has
                // arrived.
                ConfigurationUtils.getInstance().getCommonListener().loginResponse(loginResponse.getUserId(), loginResponse.getAuthToken());
                stopLoader();
                // Whether login closes itself is left to the shared configuration.
                if (ConfigurationUtils.getInstance().isFinishLoginActivity()) {
                    LoginActivity.this.finish();
                }
            }
        });
        UserInformation.getInstance().setUserInformationUpdateListener(CrispLiveChatManager.getInstance());
        UserInformation.getInstance().getAndUpdateUserInformation();
        UserInformation.getInstance().unreadMessageSubscribe();
    }

    /**
     * Stops the loader and opens the two-factor code entry screen; this activity is not finished,
     * so it stays on the back stack.
     */
    public void startTwoFactorAuthenticatorLogin() {
        stopLoader();
        startActivity(new Intent(this, TwoFactorAuthenticatorLoginActivity.class));
    }

    public void startTwoFactorAuthenticatorSetupView(String qrCodeOrigin) {
        stopLoader();
        Intent intent = new Intent(this, TwoFactorAuthenticatorConfirmFromLoginActivity.class);
        intent.putExtra("qr_code_extra", qrCodeOrigin);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Hides the system UI again whenever the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    public void systemHide() {
        hideSystemUI();
    }

    private void openRegistrationInBrowser(String successUrl) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(this, Uri.parse(successUrl));
    }

    @Override
    public void onSendSmsForVerificationSuccess() {
        // Keeps the loader on for 4000 ms after a successful send before stopping it.
        new Handler(Looper.getMainLooper()).postDelayed(this::stopLoader, 4000);
    }

    @Override
    public void onSendSmsForVerificationFailure(String errorMessage) {
        stopLoader();
        showError(errorMessage);
    }

    @Override
    public void onUserNameIsEmpty() {
        showError(getString(R.string.enter_username_register_view));
        stopLoader();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with is_user_registered true and haveLoginAfterRegistration set does
        // anything: the Casino user type starts the loader, and any other type finishes this
        // screen.
        if (resultCode == REGISTRATION_ACTIVITY_REQUEST_CODE) {
            if (data != null && data.getBooleanExtra("is_user_registered", false) && ConfigUtils.getInstance().getMainJson().optBoolean("haveLoginAfterRegistration")) {
                if (ConfigurationUtils.getInstance().getUserCommonType() == UserCommonType.Casino) {
                    startLoader();
                } else {
                    finish();
                }
            }
        }
    }
}
