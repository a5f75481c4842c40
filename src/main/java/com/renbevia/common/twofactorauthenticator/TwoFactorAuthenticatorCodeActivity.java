/*
 * Screen where the user types the authenticator code to finish enabling two-factor login. Verify
 * sends the code and the device's ANDROID_ID to the presenter. updateStatus reads
 * details.AuthenticationStatus from the reply, and only status 0 sets RESULT_OK and finishes,
 * which the calling screen treats as setup complete.
 */
package com.renbevia.common.twofactorauthenticator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.twofactorauthenticator.listener.TwoFactorActivationListener;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.views.LoaderViewUserCommon;
import com.google.gson.JsonObject;

public class TwoFactorAuthenticatorCodeActivity extends TwoFactorAuthenticatorBaseActivity implements SwarmSocketListener, TwoFactorActivationListener {

    private EditText txtCode;
    private TwoFactorAuthenticatorPresenter twoFactorAuthenticatorPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_factor_authenticator_code_usercommon);
        configureBackground();
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_lay));
        TextView title = findViewById(R.id.page_title);
        title.setText(getResources().getString(R.string.two_factor_authenticator));
        ImageView back = findViewById(R.id.back_button);
        back.setOnClickListener(view -> onBackPressed());

        txtCode = findViewById(R.id.txt_code);
        twoFactorAuthenticatorPresenter = new TwoFactorAuthenticatorPresenter(this);
        findViewById(R.id.btn_verify).setOnClickListener(view -> {
            startLoader();
            // The code is sent as typed, with no length or format check here.
            twoFactorAuthenticatorPresenter.applyTwoFactorAuthentication(txtCode.getText().toString(), false, Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID), -1, this);
        });
    }

    @Override
    public void swarmSuccess() {

    }

    /**
     * Errors stop the loader and show a dialog, and the screen stays open so the user can retry.
     */
    @Override
    public void swarmBackendError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopLoader();
                DialogUtils.showConfirmationDialog(TwoFactorAuthenticatorCodeActivity.this, getString(R.string.error), message, null, null);
            }
        });
    }

    @Override
    public void updateStatus(JsonObject response) {
        int authenticationStatus;
        try {
            authenticationStatus = response.get("details").getAsJsonObject().get("AuthenticationStatus").getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
            authenticationStatus = -1;
        }
        updateActivation(authenticationStatus == 0);
    }

    /**
     * Failure only stops the loader; no message is shown here, and the screen stays for another
     * attempt.
     */
    public void updateActivation(boolean success) {
        runOnUiThread(() -> {
            stopLoader();
            if (success) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        });
    }
}
