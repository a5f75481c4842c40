/*
 * Hosts a multi-page registration form whose pages and navigation are driven by
 * RegistrationPresenter. The presenter receives this activity as its listeners and calls back
 * `onViewCreated` with the page list; that callback assigns the pager, title and buttons, so it
 * has to come before any `onPageChangeListener` call. Next, Previous and Register clicks go to the
 * presenter, which reports each page change back to set the title and button visibility. When
 * registration succeeds, `onRegistrationSuccessListener` sends fraud-check data and an analytics
 * event. `registrationDoneListener` then shows a success dialog whose confirm button stores the
 * token when configured, informs the common listener and finishes with a result.
 */
package com.renbevia.common.registration.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.betcoutilsmodule.device.DeviceUtils;
import com.renbevia.common.R;
import com.renbevia.common.appsFlyerApi.AppsFlyerManager;
import com.renbevia.common.profile.activities.BaseActivity;
import com.renbevia.common.registration.listener.RegistrationDoneListener;
import com.renbevia.common.registration.listener.SmsVerificationListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.listener.ViewChangeListener;
import com.renbevia.common.registration.presenter.RegistrationPresenter;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.registration.view.viewBuilder.Page;
import com.renbevia.common.seonFraudApi.SeonRequestManager;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.PreferenceUtil;
import com.renbevia.common.utils.Utils;
import com.renbevia.common.views.LoaderViewUserCommon;
import com.renbevia.network.network.swarm.model.authentication.registration.RegistrationResponse;
import com.google.gson.JsonObject;

import java.util.List;

public class RegistrationActivity extends BaseActivity implements
        ViewChangeListener,
        RegistrationDoneListener,
        SystemHideListener,
        SmsVerificationListener {

    /**
     * Extra key set to true in the result intent once the user confirms the success dialog.
     */
    public static final String IS_USER_REGISTERED = "is_user_registered";
    /**
     * The view fields below are assigned in onViewCreated, not onCreate, so they stay null until
     * the presenter has delivered the pages.
     */
    private NonSwipingViewPager viewPager;
    private RegistrationPresenter registrationPresenter;
    private Button nextBtn;
    private Button registerBtn;
    private TextView pageTittleView;
    private TextView previousButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI();
        setContentView(R.layout.activity_registration_usercommon);
        setTheme(R.style.AppThemeUserCommon);
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_lay));
        // The activity is passed in several positions because it implements the listener
        // interfaces the presenter calls back on; the config host, registration screen URL and
        // swarm locale go to the presenter along with them.
        registrationPresenter = new RegistrationPresenter(
                this,
                this,
                getResources().getString(R.string.config_host),
                ConfigurationUtils.getInstance().getRegistrationScreenUrl(), this, getSwarmLocale(), this);

        registrationPresenter.setRegistrationDoneListener(this);
        configureBackground();
    }

    @Override
    public void onViewCreated(List<Page> pageList) {
        viewPager = findViewById(R.id.viewPager);
        // Swiping is turned off so pages change only through the presenter's next and previous
        // handling, which reports each move via onPageChangeListener.
        viewPager.disableSwipe(true);
        CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(pageList);

        pageTittleView = findViewById(R.id.page_title);
        TextView signInText = findViewById(R.id.page_subTitle);
        signInText.setText(getResources().getString(R.string.sign_in));
        // Login opens on top of this activity without finishing it, so pressing back there returns
        // to the registration form.
        signInText.setOnClickListener(view -> {
            startActivity(new Intent(RegistrationActivity.this, LoginActivity.class));
        });

        ImageView btnCloseWin = findViewById(R.id.back_button);
        btnCloseWin.setOnClickListener(view -> onBackPressed());

        viewPager.setAdapter(pagerAdapter);
        nextBtn = findViewById(R.id.btn_next);
        // The keyboard is closed first; the presenter then decides whether to advance and reports
        // the result through onPageChangeListener.
        nextBtn.setOnClickListener(view -> {
            Utils.closeKeyboard(RegistrationActivity.this, nextBtn);
            registrationPresenter.nextPageClicked();
        });
        registerBtn = findViewById(R.id.btn_register);
        registerBtn.setOnClickListener(view -> {
            Utils.closeKeyboard(RegistrationActivity.this, registerBtn);
            registrationPresenter.registrationDone();
        });
        previousButton = findViewById(R.id.reg_btn_back);
        previousButton.setOnClickListener(view -> {
            registrationPresenter.previousPageClicked();
        });
        AppsFlyerManager.getInstance().trackRegistrationScreenOpenEvent(this);
    }

    @Override
    public void onPageChangeListener(final int pagePosition, String pageTittle, boolean isLastPage, boolean isFirstPage) {
        // pageTittle is a string resource name looked up at runtime; getIdentifier returns 0 when
        // no resource matches, and getString(0) then throws Resources.NotFoundException.
        pageTittleView.setText(getString(getResources().getIdentifier(pageTittle, "string", this.getPackageName())));
        viewPager.setCurrentItem(pagePosition);
        // The first page hides Previous, and the last page swaps Next for Register, which is the
        // only button that calls registrationDone.
        if (isFirstPage) {
            previousButton.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }
        if (isLastPage) {
            nextBtn.setVisibility(View.GONE);
            registerBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.GONE);
        } else {
            nextBtn.setVisibility(View.VISIBLE);
            registerBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public void showError(String error) {
        // Loader and dialog work is posted to the UI thread whichever thread the presenter reports
        // from, while the failure analytics event is sent on the calling thread.
        runOnUiThread(() -> {
            stopLoader();
            DialogUtils.showConfirmationDialog(
                    RegistrationActivity.this,
                    getString(R.string.error),
                    error,
                    null, null
            );
        });
        AppsFlyerManager.getInstance().trackRegistrationFailEvent(this);
    }

    /**
     * Shows the success dialog; on confirm stores the token if login after registration is configured,
     * notifies the common listener and finishes with the registered flag set.
     **/
    @Override
    public void registrationDoneListener(RegistrationResponse response) {
        runOnUiThread(() -> {
            stopLoader();
            DialogUtils.showConfirmationDialog(
                    RegistrationActivity.this,
                    getString(R.string.successful_key),
                    getString(R.string.registration_successful),
                    null,
                    view -> {
                        // optBoolean returns false when the key is missing, so the token is
                        // written under "token" only when the main config explicitly enables login
                        // after registration.
                        if (ConfigUtils.getInstance().getMainJson().optBoolean("haveLoginAfterRegistration")) {
                            PreferenceUtil.writeInSharedPref(RegistrationActivity.this,
                                    "token", response.getDetails().getJweToken());
                        }
                        // The shared common listener receives the user name, currency name and uid
                        // from the response details.
                        ConfigurationUtils
                                .getInstance()
                                .getCommonListener()
                                .registrationResponse(
                                        response.getDetails().getUserName(),
                                        response.getDetails().getCurrencyName(),
                                        response.getDetails().getUid()
                                );

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(IS_USER_REGISTERED, true);
                        // The result code is LoginActivity's request-code constant rather than
                        // RESULT_OK, so the caller must compare against that value.
                        setResult(LoginActivity.REGISTRATION_ACTIVITY_REQUEST_CODE, resultIntent);
                        finish();
                    }
            );
        });
    }


    @Override
    public void onRequestSendListener() {
        // Started on every outgoing request; showError or the success dialog path stops it.
        startLoader();
    }

    /**
     * SMS verification outcomes need no handling on this screen, so both callbacks are empty.
     */
    @Override
    public void onSendSmsForVerificationSuccess() {
    }

    @Override
    public void onSendSmsForVerificationFailure(String message) {

    }

    @Override
    public void onRegistrationSuccessListener(JsonObject requestObject) {
        // The registration request object is sent along with the session id from
        // ConfigurationUtils and the device Android id, then its "id" member is read as a string
        // for the success analytics event.
        SeonRequestManager seonRequestManager = new SeonRequestManager();
        seonRequestManager.sendSeonData(requestObject, false, ConfigurationUtils.getInstance().getSessionId(), DeviceUtils.getDeviceAndroidId(this));
        AppsFlyerManager.getInstance().trackRegistrationSuccessEvent(this, requestObject.get("id").getAsString());
    }

    @Override
    public void onUserNameIsEmpty() {

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is reapplied whenever the window regains focus, for example after a
        // dialog closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    public void systemHide() {
        // Lets other components ask this activity to hide the system UI.
        hideSystemUI();
    }
}
