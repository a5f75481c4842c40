/*
 * Asks for the account password and, when verify is tapped, hands it back to the calling activity
 * as the extra "pass_extra" with RESULT_OK.
 */
package com.renbevia.common.twofactorauthenticator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.profile.activities.BaseActivity;

public class TwoFactorAuthenticatorPasswordActivity extends BaseActivity {

    private EditText txtPass;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_factor_authenticator_password_usercommon);
        this.configureBackground();
        txtPass = findViewById(R.id.txt_pass);
        TextView title = findViewById(R.id.page_title);
        title.setText(getResources().getString(R.string.two_factor_authenticator));
        ImageView backBtn = findViewById(R.id.back_button);
        backBtn.setOnClickListener(v -> onBackPressed());
        // The text is returned exactly as typed, even when empty; nothing is checked here, so the
        // caller must validate it.
        findViewById(R.id.btn_verify).setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("pass_extra", txtPass.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
        });
    }
}
