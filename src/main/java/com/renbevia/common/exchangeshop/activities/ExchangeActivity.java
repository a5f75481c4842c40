/*
 * Screen that sets its background and title, then fills its container with a new ExchangeFragment.
 * Its back button behaves like system back.
 */
package com.renbevia.common.exchangeshop.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.exchangeshop.fragments.ExchangeFragment;
import com.renbevia.common.profile.activities.BaseActivity;

public class ExchangeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_usercommon);
        configureBackground();

        TextView pageTittle = findViewById(R.id.page_title);
        pageTittle.setText(getString(R.string.exchange));

        // A new fragment replaces the container's content on every onCreate, including after the
        // activity is recreated.
        ExchangeFragment bonusFragment = ExchangeFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.exchange_fragment, bonusFragment)
                .commit();

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
    }
}
