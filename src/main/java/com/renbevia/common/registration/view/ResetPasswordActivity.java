/*
 * Builds the reset-password screen as tabs, with one ResetPasswordFragment per allowed reset
 * method. `createFragments` reads the main config and partner SMS restrictions to decide which
 * email and SMS fragments exist. ResetPasswordPagerAdapter takes those fragments before it is
 * attached to the pager. The TabLayout then builds its tabs from the adapter's titles. An info
 * button opens InfoActivity with a reset-password explanation.
 */
package com.renbevia.common.registration.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.renbevia.common.R;
import com.renbevia.common.cashier.activities.InfoActivity;
import com.renbevia.common.profile.activities.BaseActivity;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.request.ActionType;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ResetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI();
        setContentView(R.layout.activity_reset_password_usercommon);
        configureBackground();
        ImageView btnCloseWin = findViewById(R.id.back_button);
        btnCloseWin.setOnClickListener(view -> onBackPressed());

        TextView pageTitle = findViewById(R.id.page_title);
        pageTitle.setText(getResources().getString(R.string.reset_password));

        TabLayout tabLayout = findViewById(R.id.tab_layout_reset_pass);
        ViewPager viewPager = findViewById(R.id.view_pager_reset_pass);
        // setFragments must run before setAdapter so the pager sees the final page count when
        // attached.
        ResetPasswordPagerAdapter pagerAdapter = new ResetPasswordPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.setFragments(createFragments());
        viewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page, titled by the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.btn_info).setOnClickListener(view -> openInfoPage());
    }

    private void openInfoPage() {
        Intent intent = new Intent(this, InfoActivity.class);
        // InfoActivity receives the body text and the page title as extras under its own keys.
        intent.putExtra(InfoActivity.INFO_TEXT, getResources().getString(R.string.reset_password_info_key));
        intent.putExtra(InfoActivity.PAGE_TITLE, getResources().getString(R.string.info_key));
        startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies immersive mode each time the window regains focus.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private List<ResetPasswordFragment> createFragments() {
        List<ResetPasswordFragment> fragments = new ArrayList<>();
        // The email flag defaults to true when missing; only an explicit false gives a single SMS
        // fragment and no email tab.
        if (!ConfigUtils.getInstance().getMainJson().optBoolean("haveResetPasswordViaEmail", true)) {
            // With email disabled, SMS is offered unconditionally, without checking any SMS flag.
            fragments.add(ResetPasswordFragment.newInstance(true));
        } else {
            fragments.add(ResetPasswordFragment.newInstance(false));
            // The email tab is always first. The SMS tab is added when the partner-managed SMS
            // restrictions contain the PASSWORD_RESET action value, or when
            // haveResetPasswordViaSms is true. For example, with partner management on, the value
            // absent and the SMS flag false, only the email tab remains.
            if (ConfigUtils.getInstance().getMainJson().optBoolean("isSmsVerifyManagedByPartner", false)) {
                if (ConfigUtils.getInstance().partnerConfigSmsRestrictions().contains(String.valueOf(ActionType.PASSWORD_RESET.getValue())))
                    fragments.add(ResetPasswordFragment.newInstance(true));
                else {
                    if (ConfigUtils.getInstance().getMainJson().optBoolean("haveResetPasswordViaSms", false))
                        fragments.add(ResetPasswordFragment.newInstance(true));
                }
            } else {
                if (ConfigUtils.getInstance().getMainJson().optBoolean("haveResetPasswordViaSms", false))
                    fragments.add(ResetPasswordFragment.newInstance(true));
            }
        }
        return fragments;
    }
}
