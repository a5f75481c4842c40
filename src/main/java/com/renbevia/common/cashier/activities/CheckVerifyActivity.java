/*
 * Asks the user to verify their account. A button tap opens a document screen for a result:
 * DocumentVerificationActivity when the main config's haveFranceWL flag is true, and
 * UploadDocumentActivity otherwise. This screen finishes when a child returns result code 400.
 * Links passed to onItemClick open in whichever app handles ACTION_VIEW for them.
 */
package com.renbevia.common.cashier.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.documents.activities.DocumentVerificationActivity;
import com.renbevia.common.documents.activities.UploadDocumentActivity;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.utils.ConfigUtils;

public class CheckVerifyActivity extends BaseCashierActivity implements OnItemClickListener {
    /**
     * Serves both as the request code for the document screens and as the result code that closes
     * this activity.
     */
    public static int CHECK_VERIFY_ACCOUNT_RESULT_CODE = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_verify_usercommon);

        configureBackground();
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

        TextView title = findViewById(R.id.page_title);
        TextView infoText = findViewById(R.id.txt_info);

        title.setText(getString(R.string.va_verify));
        infoText.setText(getString(R.string.check_verify_msg));
        View verifyButton = findViewById(R.id.btn_verify_account);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // optBoolean gives false when the key is absent, so the upload screen is the
                // default.
                if(ConfigUtils.getInstance().getMainJson().optBoolean("haveFranceWL")){
                    Intent i = new Intent(CheckVerifyActivity.this, DocumentVerificationActivity.class);
                    startActivityForResult(i, CHECK_VERIFY_ACCOUNT_RESULT_CODE);
                } else {
                    Intent i = new Intent(CheckVerifyActivity.this, UploadDocumentActivity.class);
                    startActivityForResult(i, CHECK_VERIFY_ACCOUNT_RESULT_CODE);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is checked, not requestCode, so only a child that sets result 400 closes this
        // screen. A plain back from the document screen, which usually returns RESULT_CANCELED
        // (0), leaves it open.
        if(resultCode == CHECK_VERIFY_ACCOUNT_RESULT_CODE){
            CheckVerifyActivity.this.finish();
        }
    }

    @Override
    public void onItemClick(String item) {
        // The item is parsed as a URI for ACTION_VIEW. When no installed app can handle it,
        // ActivityNotFoundException is caught and the tap has no visible effect.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(item));
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }
}
