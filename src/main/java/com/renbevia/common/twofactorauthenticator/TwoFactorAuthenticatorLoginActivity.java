/*
 * Drives the login step that checks a six-digit second-factor code. The code is typed into six
 * single-character boxes. Their text watchers move focus forward, their key listener moves it back
 * on delete, and getCode joins them in order. On verify, the code, the trust checkbox, the
 * device's ANDROID_ID and a trust period mapped from the spinner go to
 * TwoFactorAuthenticatorPresenter. The presenter reports back through updateStatus with the reply
 * or through swarmBackendError on failure. A status of 0 leads to loading the user profile, after
 * which tokens are saved, the common listener is told of the login and the screen may close.
 */
package com.renbevia.common.twofactorauthenticator;

import android.app.Activity;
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

import com.renbevia.common.R;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.twofactorauthenticator.listener.TwoFactorActivationListener;
import com.renbevia.common.userAuthentication.login.LoginResponse;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.PreferenceUtil;
import com.renbevia.common.views.LoaderViewUserCommon;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as both the presenter's error listener and its activation listener, so one instance
 * receives each reply or error of a verify request.
 */
public class TwoFactorAuthenticatorLoginActivity extends TwoFactorAuthenticatorBaseActivity implements View.OnKeyListener, SwarmSocketListener, TwoFactorActivationListener {
    private EditText code1, code2, code3, code4, code5, code6;
    private CheckBox truestCheckBox;
    private Spinner truestPeriodSpinner;

    /**
     * Last position picked in the trust-period spinner; it starts at 0, the first entry, until the
     * user picks another, and getTruestPos turns it into the value sent.
     */
    private int truestPos = 0;

    private TwoFactorAuthenticatorPresenter twoFactorAuthenticatorPresenter;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_factor_authenticator_login_usercommon);
        configureBackground();
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_lay));
        TextView title = findViewById(R.id.page_title);
        title.setText(getResources().getString(R.string.two_factor_authenticator));
        ImageView backBtn = findViewById(R.id.back_button);
        backBtn.setOnClickListener(v -> onBackPressed());
        // The activity passes itself as the SwarmSocketListener, so send failures come back to
        // swarmBackendError.
        twoFactorAuthenticatorPresenter = new TwoFactorAuthenticatorPresenter(this);
        code1 = findViewById(R.id.txt_code_1);
        code2 = findViewById(R.id.txt_code_2);
        code3 = findViewById(R.id.txt_code_3);
        code4 = findViewById(R.id.txt_code_4);
        code5 = findViewById(R.id.txt_code_5);
        code6 = findViewById(R.id.txt_code_6);
        truestCheckBox = findViewById(R.id.trust_check_box);
        truestPeriodSpinner = findViewById(R.id.truest_period_spinner);
        // Spinner entries come from a string array resource; their order must match the
        // position-to-period mapping in getTruestPos.
        String[] truestTimes = getResources().getStringArray(R.array.two_factor_period_array);
        List<String> truestSourcesList = new ArrayList<>(Arrays.asList(truestTimes));
        ArrayAdapter adapter = new ArrayAdapter<String>(this
                , R.layout.personal_data_spinner_row_usercommon, truestSourcesList);
        adapter.setDropDownViewResource(R.layout.row_spn_dropdown_usercommon);
        truestPeriodSpinner.setAdapter(adapter);
        truestPeriodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                truestPos = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Watchers and key listeners are attached only after all six boxes are looked up, because
        // each handler reads or focuses neighbouring boxes.
        initTextWatchers();
        initKeyListener();

        findViewById(R.id.btn_verify).setOnClickListener(v -> {
            // The loader started here is stopped in swarmBackendError or in the profile callback
            // after an accepted code.
            startLoader();
            // The device fingerprint sent is the Settings.Secure ANDROID_ID, and the activity is
            // also passed as the TwoFactorActivationListener so the reply lands in updateStatus.
            twoFactorAuthenticatorPresenter.applyTwoFactorAuthentication(getCode(),
                    truestCheckBox.isChecked(),
                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                    getTruestPos(),this);
        });
    }

    /**
     * Maps the spinner position to the trust period sent: position 0 gives 1, 1 gives 7, 2 gives
     * 30, and any other position gives -1. When the checkbox is clear it returns -1 regardless,
     * which the presenter then leaves out because it adds trust_period only for a trusted device.
     */
    private int getTruestPos() {
        if (!truestCheckBox.isChecked()) {
            return -1;
        }
        switch (truestPos) {
            case 0:
                return 1;
            case 1:
                return  7;
            case 2:
                return 30;
            default:
                return -1;
        }
    }

    /**
     * Each box moves focus to the next once it holds one character, and every box hides the
     * keyboard once the joined code reaches six characters. For example, boxes one to five filled
     * and the sixth empty give length 5, so the keyboard stays. The sixth box has no next box, so
     * it hides the keyboard as soon as it holds a character.
     */
    private void initTextWatchers() {
        code1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (code1.getText().toString().length() == 1) {
                    code2.requestFocus();
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorLoginActivity.this);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        code2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (code2.getText().toString().length() == 1) {
                    code3.requestFocus();
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorLoginActivity.this);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        code3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (code3.getText().toString().length() == 1) {
                    code4.requestFocus();
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorLoginActivity.this);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        code4.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (code4.getText().toString().length() == 1) {
                    code5.requestFocus();
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorLoginActivity.this);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        code5.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (code5.getText().toString().length() == 1) {
                    code6.requestFocus();
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorLoginActivity.this);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        code6.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (code6.getText().toString().length() == 1) {
                    hideKeyboard(TwoFactorAuthenticatorLoginActivity.this);
                }
                if (getCode().length() == 6) {
                    hideKeyboard(TwoFactorAuthenticatorLoginActivity.this);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * The first box gets no key listener because there is no earlier box to step back to on
     * delete.
     */
    private void initKeyListener() {
        code2.setOnKeyListener(this);
        code3.setOnKeyListener(this);
        code4.setOnKeyListener(this);
        code5.setOnKeyListener(this);
        code6.setOnKeyListener(this);
    }

    /**
     * Hops to the UI thread because updateStatus is reached from the presenter's network callback;
     * a false result does nothing. On success it reuses the LoginResponse held by UserDataInfo for
     * the profile load.
     */
    public void handleResult(boolean result) {
        runOnUiThread(() -> {
            if (result) {
                getUserProfileInformation(UserDataInfo.getInstance().getLoginResponse());
            }
        });

    }

    /**
     * Concatenates the six boxes in order; empty boxes add nothing, so the result stays shorter
     * than six characters until every box is filled.
     */
    private String getCode() {
        return code1.getText().toString() + code2.getText().toString() + code3.getText().toString()
                + code4.getText().toString() + code5.getText().toString() + code6.getText().toString();
    }

    /**
     * Hides the soft keyboard using the focused view's window token; when nothing has focus it
     * creates a throwaway View so there is still a view to ask for a token. A missing
     * InputMethodManager is skipped silently.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Acts only on the delete key at key-down. When the box it comes from is already empty, focus
     * moves to the previous box and that box is cleared, so one press erases the last digit
     * entered. A delete in a non-empty box is left to the EditText, and returning false lets the
     * normal key handling run in every case.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // Resource ids are not compile-time constants in this library module
                int id = view.getId();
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
        }
        return false;
    }



    /**
     * Leaving this screen logs the user out before closing, so backing out does not keep the
     * pending login.
     */
    @Override
    public void onBackPressed() {
        UserCommonManager.logOut(this, null, false);
        finish();
    }

    @Override public void swarmSuccess() {

    }


    /**
     * Called from the presenter's error callbacks, so it moves to the UI thread before stopping
     * the loader and showing the message in a dialog.
     */
    @Override public void swarmBackendError(final String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                stopLoader();
                DialogUtils.showConfirmationDialog(TwoFactorAuthenticatorLoginActivity.this
                        , getString(R.string.error), errorMessage, null, null);
            }
        });
    }

    /**
     * Reads details.AuthenticationStatus from the server reply; a missing or non-numeric value is
     * caught and leaves status at -1. Only a status of 0 counts as accepted, and any other value
     * is ignored here.
     */
    @Override
    public void updateStatus(JsonObject response) {
        JsonObject jsonObject = response.get("details").getAsJsonObject();
        int status = -1;
        try {
            status = jsonObject.get("AuthenticationStatus").getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (status == 0) {
            handleResult(true);
        }
    }

    /**
     * Registers a one-shot listener before starting the profile fetch, and the listener clears
     * itself on its first call. When it runs, the JWE token is stored only if the user asked to be
     * remembered, while the auth token is always stored. The common listener then receives the
     * user id and auth token, the loader stops, and the activity closes if configuration says so.
     */
    private void getUserProfileInformation(LoginResponse loginResponse) {
        UserInformation.getInstance().setUserFirstCallListener(() -> {
            UserInformation.getInstance().setUserFirstCallListener(null);
            if (UserDataInfo.getInstance().isRememberUser()) {
                PreferenceUtil.writeInSharedPref(this, "token", loginResponse.getJweToken());
            }
            PreferenceUtil.writeInSharedPref(this, "authToken", loginResponse.getAuthToken());
            ConfigurationUtils.getInstance().getCommonListener().loginResponse(loginResponse.getUserId(), loginResponse.getAuthToken());
            stopLoader();
            if (ConfigurationUtils.getInstance().isFinishLoginActivity()) {
                finish();
            }
        });
        UserInformation.getInstance().getAndUpdateUserInformation();
    }

}
