/*
 * Lets a user who is logging in finish setting up an authenticator app: the setup string passed in
 * the intent is shown as a QR image, and its secret is shown as copyable text. A six-digit code is
 * typed into six single-character boxes, whose text watchers and key listener move focus forward
 * and back between them. Verify sends the joined code, the device's ANDROID_ID and an optional
 * trust period to the presenter, with this activity as its listener. A status of zero in
 * updateStatus leads to a profile fetch, whose first-call callback stores tokens, reports the
 * login to the common listener and may close the screen.
 */
package com.renbevia.common.twofactorauthenticator;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevia.common.R;
import com.renbevia.common.chrispLiveChat.CrispLiveChatManager;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.twofactorauthenticator.listener.TwoFactorActivationListener;
import com.renbevia.common.userAuthentication.login.LoginResponse;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.PreferenceUtil;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TwoFactorAuthenticatorConfirmFromLoginActivity extends TwoFactorAuthenticatorBaseActivity implements View.OnKeyListener, SwarmSocketListener, TwoFactorActivationListener {

    /**
     * Intent key for the setup string. onCreate parses it for its secret, and initQr appends it
     * unchanged to the QR image request.
     */
    public static final String EXTRA_QR_CODE = "qr_code_extra";
    /**
     * secret is the value of the "secret" query parameter of qrCode, read once in onCreate and
     * shown in txtQrCode.
     */
    private String qrCode = "", secret = "";
    private EditText code1;
    private EditText code2;
    private EditText code3;
    private EditText code4;
    private EditText code5;
    private EditText code6;
    private ImageView imgQr;
    private CheckBox truestCheckBox;
    private Spinner truestPeriodSpinner;
    /**
     * Last index picked in the trust period spinner. It starts at 0, matching the spinner's first
     * item, so an untouched spinner still maps to a period.
     */
    private int truestPos = 0;
    private TwoFactorAuthenticatorPresenter twoFactorAuthenticatorPresenter;
    private TextView txtQrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_factor_authenticator_confirm_from_login_usercommon);
        configureBackground();
        setLoader(findViewById(R.id.loader_lay));
        ((TextView) findViewById(R.id.page_title)).setText(getResources().getString(R.string.two_factor_authenticator));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        qrCode = getIntent().getStringExtra(EXTRA_QR_CODE);
        // The secret is read as a URI query parameter. A string without that parameter gives no
        // secret, and the copyable text stays empty.
        Uri uri = Uri.parse(qrCode);
        if (uri != null) {
            secret = uri.getQueryParameter("secret");
        }
        twoFactorAuthenticatorPresenter = new TwoFactorAuthenticatorPresenter(this);
        code1 = findViewById(R.id.txt_code_1);
        code2 = findViewById(R.id.txt_code_2);
        code3 = findViewById(R.id.txt_code_3);
        code4 = findViewById(R.id.txt_code_4);
        code5 = findViewById(R.id.txt_code_5);
        code6 = findViewById(R.id.txt_code_6);
        imgQr = findViewById(R.id.img_qr_code);
        truestCheckBox = findViewById(R.id.trust_check_box);
        truestPeriodSpinner = findViewById(R.id.truest_period_spinner);
        String[] truestPeriodArray = getResources().getStringArray(R.array.two_factor_period_array);
        List<String> truestPeriodList = new ArrayList<>(Arrays.asList(truestPeriodArray));
        ArrayAdapter<String> truestPeriodAdapter = new ArrayAdapter<>(this, R.layout.personal_data_spinner_row_usercommon, truestPeriodList);
        truestPeriodAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_usercommon);
        truestPeriodSpinner.setAdapter(truestPeriodAdapter);
        // Only the index is stored here; getTruestPos turns it into the value that is sent.
        truestPeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                truestPos = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        txtQrCode = findViewById(R.id.txt_qr_code);
        txtQrCode.setText(secret);
        txtQrCode.setTextIsSelectable(true);
        // A tap copies whatever txtQrCode shows. The toast appears only when the clipboard service
        // was found, so a missing service fails silently.
        txtQrCode.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("code", txtQrCode.getText().toString());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TwoFactorAuthenticatorConfirmFromLoginActivity.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        initQr();
        initTextWatchers();
        initKeyListener();
        // The loader starts before the request and is stopped later by updateActivation or
        // swarmBackendError. getCode sends whatever the boxes hold, so an empty box just shortens
        // the string.
        findViewById(R.id.btn_verify).setOnClickListener((v) -> {
            startLoader();
            twoFactorAuthenticatorPresenter.applyTwoFactorAuthentication(getCode(), truestCheckBox.isChecked(), Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID), getTruestPos(), TwoFactorAuthenticatorConfirmFromLoginActivity.this);
        });
    }

    /**
     * Maps the spinner index to the value sent with verify: 0 gives 1, 1 gives 7, 2 gives 30, any
     * other index gives -1. An unchecked trust box always gives -1, whatever the spinner shows.
     */
    private int getTruestPos() {
        if (!truestCheckBox.isChecked()) return -1;
        switch (truestPos) {
            case 0:
                return 1;
            case 1:
                return 7;
            case 2:
                return 30;
            default:
                return -1;
        }
    }

    /**
     * Each box holds one character. Once a box holds exactly one, focus moves to the next box, and
     * whenever all six boxes together reach six characters, the keyboard hides.
     */
    private void initTextWatchers() {
        code1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is checked against exactly 1, so pasting several characters into one box
                // leaves focus where it is.
                if (code1.getText().toString().length() == 1) {
                    code2.requestFocus();
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorConfirmFromLoginActivity.this);
                }
            }
        });
        code2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (code2.getText().toString().length() == 1) {
                    code3.requestFocus();
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorConfirmFromLoginActivity.this);
                }
            }
        });
        code3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (code3.getText().toString().length() == 1) {
                    code4.requestFocus();
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorConfirmFromLoginActivity.this);
                }
            }
        });
        code4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (code4.getText().toString().length() == 1) {
                    code5.requestFocus();
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorConfirmFromLoginActivity.this);
                }
            }
        });
        code5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (code5.getText().toString().length() == 1) {
                    code6.requestFocus();
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorConfirmFromLoginActivity.this);
                }
            }
        });
        code6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last box has no next box, so filling it hides the keyboard instead of moving
                // focus.
                if (code6.getText().toString().length() == 1) {
                    hideKeyboard(TwoFactorAuthenticatorConfirmFromLoginActivity.this);
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorConfirmFromLoginActivity.this);
                }
            }
        });
    }

    /**
     * code1 gets no key listener because there is no earlier box for backspace to move to.
     */
    private void initKeyListener() {
        code2.setOnKeyListener(this);
        code3.setOnKeyListener(this);
        code4.setOnKeyListener(this);
        code5.setOnKeyListener(this);
        code6.setOnKeyListener(this);
    }

    /**
     * Example: boxes "4","2","","","","" give "42", length 2, so neither the keyboard-hiding check
     * nor the server sees six digits yet.
     */
    private String getCode() {
        return code1.getText().toString() + code2.getText().toString() + code3.getText().toString() + code4.getText().toString() + code5.getText().toString() + code6.getText().toString();
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds a 134 by 134 QR chart request from a remote chart endpoint, with the raw setup string
     * appended as its data parameter. Glide loads the image into imgQr asynchronously.
     */
    private void initQr() {
        Glide.with(this)
                .load("https://chart.googleapis.com/chart?chs=134x134&chld=L%7C0&cht=qr&chl=" + qrCode)
                .into(imgQr);
    }

    /**
     * Hops to the UI thread before touching views, then stops the loader in both outcomes. On
     * success the profile fetch takes over, using the login response held by UserDataInfo.
     */
    public void updateActivation(boolean activation) {
        runOnUiThread(() -> {
            stopLoader();
            if (activation) {
                getUserProfileInformation(UserDataInfo.getInstance().getLoginResponse());
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of a backspace counts, so one press acts once. Backspace in a box
        // that is already empty moves focus back one box and clears that box, letting the user
        // delete across boxes.
        if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            int id = v.getId();
            if (id == R.id.txt_code_2) {
                if (code2.getText().length() == 0) {
                    code1.requestFocus();
                    code1.setText("");
                }
            } else if (id == R.id.txt_code_3) {
                if (code3.getText().length() == 0) {
                    code2.requestFocus();
                    code2.setText("");
                }
            } else if (id == R.id.txt_code_4) {
                if (code4.getText().length() == 0) {
                    code3.requestFocus();
                    code3.setText("");
                }
            } else if (id == R.id.txt_code_5) {
                if (code5.getText().length() == 0) {
                    code4.requestFocus();
                    code4.setText("");
                }
            } else if (id == R.id.txt_code_6) {
                if (code6.getText().length() == 0) {
                    code5.requestFocus();
                    code5.setText("");
                }
            }
        }
        // Returning false lets the EditText still handle the key itself, so backspace in a
        // non-empty box deletes its character as usual.
        return false;
    }

    @Override
    public void swarmSuccess() {
    }

    @Override
    public void swarmBackendError(final String errorMessage) {
        // Runs on the UI thread so the loader can stop and the error dialog can show, with the
        // backend's message as its text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopLoader();
                DialogUtils.showConfirmationDialog(TwoFactorAuthenticatorConfirmFromLoginActivity.this, getString(R.string.error), errorMessage, null, null);
            }
        });
    }

    @Override
    public void updateStatus(JsonObject jsonObject) {
        // Expects a "details" object holding "AuthenticationStatus". If that value cannot be read
        // as an int, the exception is printed and authStatus stays -1, which counts as not
        // activated; only 0 counts as activated.
        JsonObject detailsObject = jsonObject.get("details").getAsJsonObject();
        int authStatus = -1;
        try {
            authStatus = detailsObject.get("AuthenticationStatus").getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateActivation(authStatus == 0);
    }

    private void getUserProfileInformation(LoginResponse response) {
        // The callback runs when the user information first arrives. The listener is set before
        // getAndUpdateUserInformation below is called, so that result is not missed.
        UserInformation.getInstance().setUserFirstCallListener(() -> {
            // The callback clears itself first, so later user information updates do not store
            // tokens or finish the screen again.
            UserInformation.getInstance().setUserFirstCallListener(null);
            // The JWE token is kept only for users who chose to be remembered. The auth token
            // below is written in every case.
            if (UserDataInfo.getInstance().isRememberUser()) {
                PreferenceUtil.writeInSharedPref(TwoFactorAuthenticatorConfirmFromLoginActivity.this, "token", response.getJweToken());
            }
            PreferenceUtil.writeInSharedPref(TwoFactorAuthenticatorConfirmFromLoginActivity.this, "authToken", response.getAuthToken());

            ConfigurationUtils.getInstance().getCommonListener().loginResponse(response.getUserId(), response.getAuthToken());
            stopLoader();
            // The screen closes only when configuration asks for it; otherwise it stays open after
            // the loader stops.
            if (ConfigurationUtils.getInstance().isFinishLoginActivity()) {
                finish();
            }
        });
        // Live chat is registered for user information updates before the fetch starts, so it also
        // receives this result.
        UserInformation.getInstance().setUserInformationUpdateListener(CrispLiveChatManager.getInstance());
        UserInformation.getInstance().getAndUpdateUserInformation();
    }
}
