/*
 * Shows a static text page whose title and body come from the PAGE_TITLE and INFO_TEXT intent
 * extras, with a back button that leaves the screen.
 */
package com.renbevia.common.cashier.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;

public class InfoActivity extends BaseCashierActivity {
    public static String INFO_TEXT = "infoText";
    public static String PAGE_TITLE = "pageTitle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // The layout is set only when both extras are present; otherwise the activity shows no
        // content view of its own.
        if (intent.hasExtra(INFO_TEXT) && intent.hasExtra(PAGE_TITLE)) {
            setContentView(R.layout.activity_info_usercommon);
            configureBackground();
            TextView pageTitle = findViewById(R.id.page_title);
            pageTitle.setText(intent.getStringExtra(PAGE_TITLE));
            TextView info = findViewById(R.id.txt_info);
            info.setText(intent.getStringExtra(INFO_TEXT));
            findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        }
    }
}
