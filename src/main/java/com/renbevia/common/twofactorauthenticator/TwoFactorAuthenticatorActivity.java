/*
 * Screen for turning authenticator-app two-factor login on and off. On create it fetches the
 * profile over the socket, sets the switch from the profile flag and only then attaches the change
 * listener, so setting the initial state sends no request. Switching on asks the presenter to
 * enable and then shows the secret and a QR image. Switching off first collects a password in
 * another activity and then asks the presenter to disable. A failed request or a cancelled
 * password prompt puts the switch back without re-firing the listener.
 */
package com.renbevia.common.twofactorauthenticator;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.twofactorauthenticator.listener.TwoFactorAuthenticatorSwitchListener;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.swarmPacket.ProfileDetailsPacket;
import com.renbevia.common.views.LoaderViewUserCommon;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class TwoFactorAuthenticatorActivity extends TwoFactorAuthenticatorBaseActivity implements CompoundButton.OnCheckedChangeListener, TwoFactorAuthenticatorSwitchListener, SwarmSocketListener {

    private LinearLayout layMain, infoLay;
    private Switch authenticatorSwitch;
    private TextView txtQrCode;
    private ImageView imgQr;
    /**
     * These request codes let onActivityResult tell the password prompt apart from the
     * code-verification screen.
     */
    private final int PASS_REQUEST_CODE = 1001;
    private final int ACTIVATION_REQUEST_CODE = 1002;
    private TwoFactorAuthenticatorPresenter twoFactorAuthenticatorPresenter;
    public static final String EXTRA_PASS = "pass_extra";
    /**
     * qrCode holds the full URI from the presenter; secret is its "secret" query parameter, shown
     * as text for manual entry and copying.
     */
    private String qrCode = "", secret = "";
    /**
     * initQr appends the raw qrCode string to this prefix and loads the resulting image into
     * imgQr.
     */
    public static final String imgQrPath = "https://chart.googleapis.com/chart?chs=134x134&chld=L%7C0&cht=qr&chl=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_factor_authenticator_usercommon);
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_lay));
        TextView title = findViewById(R.id.page_title);
        title.setText(getResources().getString(R.string.two_factor_authenticator));
        ImageView back = findViewById(R.id.back_button);
        back.setOnClickListener(view -> onBackPressed());
        layMain = findViewById(R.id.lay_main);

        // The loader stays up until the profile reply or an error arrives; layMain becomes visible
        // only in that reply.
        startLoader();
        updateUserInfo();
        infoLay = findViewById(R.id.authenticator_info_lay);
        imgQr = findViewById(R.id.img_qr_code);
        authenticatorSwitch = findViewById(R.id.authenticator_switch);

        twoFactorAuthenticatorPresenter = new TwoFactorAuthenticatorPresenter(this);


        findViewById(R.id.switch_on_lay).setOnClickListener(view -> authenticatorSwitch.setChecked(!authenticatorSwitch.isChecked()));
        txtQrCode = findViewById(R.id.txt_qr_code);
        txtQrCode.setText(secret);
        txtQrCode.setTextIsSelectable(true);

        // Copies whatever the field shows. If the clipboard service is unavailable, nothing is
        // copied and no toast appears.
        txtQrCode.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("code", txtQrCode.getText().toString());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        // The code screen returns RESULT_OK after a successful verification, and onActivityResult
        // then finishes this screen too.
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            startActivityForResult(new Intent(this, TwoFactorAuthenticatorCodeActivity.class), ACTIVATION_REQUEST_CODE);
        });
    }

    @Override
    public void updateAuthenticatorEnableData(String qrCode, boolean success) {
        // A null qrCode leaves the earlier qrCode and secret unchanged. For example, a URI whose
        // query holds secret=ABC gives secret "ABC".
        if (qrCode != null) {
            this.qrCode = qrCode;
            Uri uri = Uri.parse(qrCode);
            if (uri != null)
                secret = uri.getQueryParameter("secret");
        }
        // View changes are posted to the UI thread. On failure the switch is reset to off with its
        // listener detached, so no disable flow starts.
        runOnUiThread(() -> {
            stopLoader();
            if (success) {
                txtQrCode.setText(secret);
                infoLay.setVisibility(View.VISIBLE);
                initQr();
            } else {
                infoLay.setVisibility(View.GONE);
                authenticatorSwitch.setOnCheckedChangeListener(null);
                authenticatorSwitch.setChecked(false);
                authenticatorSwitch.setOnCheckedChangeListener(this);
            }
        });
    }

    @Override
    public void updateAuthenticatorDisableData(boolean success) {
        runOnUiThread(() -> {
            stopLoader();
            if (success) {
                infoLay.setVisibility(View.GONE);
            } else {
                authenticatorSwitch.setOnCheckedChangeListener(null);
                authenticatorSwitch.setChecked(true);
                authenticatorSwitch.setOnCheckedChangeListener(this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK prompt carries the password in EXTRA_PASS, which goes to the presenter for
        // disabling. Any other result, such as backing out, silently restores the switch to on.
        if (requestCode == PASS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String pass = data.getStringExtra(EXTRA_PASS);
                startLoader();
                twoFactorAuthenticatorPresenter.disableTwoFactorAuthentication(pass, this);
            } else {
                authenticatorSwitch.setOnCheckedChangeListener(null);
                authenticatorSwitch.setChecked(true);
                authenticatorSwitch.setOnCheckedChangeListener(this);
            }
        } else if (requestCode == ACTIVATION_REQUEST_CODE) {
            // Only a successful code verification closes this screen; a cancelled code screen
            // leaves it open with the secret still shown.
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    private void initQr() {
        Glide.with(this).load(imgQrPath + qrCode).into(imgQr);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state: true starts enabling, while false opens the password screen
        // instead of disabling directly.
        if (b) {
            startLoader();
            twoFactorAuthenticatorPresenter.enableTwoFactorAuthentication(this);
        } else {
            startActivityForResult(new Intent(this, TwoFactorAuthenticatorPasswordActivity.class), PASS_REQUEST_CODE);
        }
    }

    @Override
    public void swarmSuccess() {

    }

    /**
     * Handles presenter and socket errors alike: it stops the loader and shows the message in an
     * error dialog on the UI thread.
     */
    @Override
    public void swarmBackendError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopLoader();
                DialogUtils.showConfirmationDialog(TwoFactorAuthenticatorActivity.this, getString(R.string.error), message, null, null);
            }
        });
    }


    /**
     * Asks for the user's profile with an empty "profile" list under "what". The reply is read as
     * data.profile[0] and stored in UserInformation before the UI is updated.
     */
    private void updateUserInfo() {
        JsonObject subContent = new JsonObject();
        subContent.addProperty("subscribe", true);
        subContent.addProperty("source", "user");
        JsonObject subJson = new JsonObject();
        subJson.add("profile", new JsonArray());
        subContent.add("what", subJson);

        ProfileDetailsPacket profile = new ProfileDetailsPacket();
        profile.setParams(subContent);


        SwarmSocket.getInstance().send(profile, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> msg) {
                JsonObject data = msg.getData().getAsJsonObject("data");
                JsonObject profile = (JsonObject) data.getAsJsonArray("profile").get(0);

                UserInformation.getInstance().setUserInformationJson(profile);
                runOnUiThread(() -> {
                    stopLoader();

                    // The switch is turned on only when the flag exists, is not JSON null and is
                    // true. Because the listener is attached afterwards, this setChecked starts no
                    // enable request.
                    if (UserInformation.getInstance().getUserInformationJson().has("is_two_factor_authentication_enabled") && !UserInformation.getInstance().getUserInformationJson().get("is_two_factor_authentication_enabled").isJsonNull()) {
                        if (UserInformation.getInstance().getUserInformationJson().get("is_two_factor_authentication_enabled").getAsBoolean()) {
                            authenticatorSwitch.setChecked(true);
                        }
                    }
                    authenticatorSwitch.setOnCheckedChangeListener(TwoFactorAuthenticatorActivity.this);
                    layMain.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onSwarmError(DefaultErrorPacket msg) {
                // Socket errors use their message and backend errors their result text; both end
                // in the same dialog.
                swarmBackendError(msg.getMsg());
            }

            @Override
            public void onBackendError(BackendErrorModel msg) {
                swarmBackendError(msg.getData().getResulText());
            }
        });
    }
}
