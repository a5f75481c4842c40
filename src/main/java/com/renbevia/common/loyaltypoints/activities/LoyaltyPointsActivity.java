/*
 * Screen that hosts the loyalty points list: it sets the layout and background, titles the page,
 * places a LoyaltyPointsFragment in its container and wires the back button to normal back
 * navigation.
 */
package com.renbevia.common.loyaltypoints.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.loyaltypoints.fragments.LoyaltyPointsFragment;
import com.renbevia.common.profile.activities.BaseActivity;

public class LoyaltyPointsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_points_usercommon);
        configureBackground();

        ((TextView) findViewById(R.id.page_title)).setText(getString(R.string.loyalty_points));
        LoyaltyPointsFragment loyaltyPointsFragment = LoyaltyPointsFragment.newInstance(false);
        // Uses replace rather than add, so the container holds a single fragment instance after
        // this transaction.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.loyalty_points_fragment, loyaltyPointsFragment)
                .commit();

        findViewById(R.id.back_button).setOnClickListener(view1 -> onBackPressed());
    }
}
