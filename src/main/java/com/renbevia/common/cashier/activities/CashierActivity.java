/*
 * Shows the wallet screen. It sets the layout and the title, then places a CashierFragment created
 * with newInstance(false) into the cashier_fragment container. The back button behaves like the
 * system back. The listener callbacks are accepted but do nothing here.
 */
package com.renbevia.common.cashier.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.fragments.CashierFragment;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.registration.listener.PageValidListener;

public class CashierActivity extends BaseCashierActivity implements OnViewChangeListener, PageValidListener , OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_usercommon);
        configureBackground();

        TextView title = findViewById(R.id.page_title);
        title.setText(getString(R.string.wallet));

        CashierFragment cashierFragment = CashierFragment.newInstance(false);

        // savedInstanceState is not checked, so every onCreate, including one after the activity
        // is recreated, commits a new fragment that replaces whatever the container holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.cashier_fragment, cashierFragment).commit();

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onViewCreated(boolean isCreated) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void isPageValid(boolean b) {

    }

    @Override
    public void onItemClick(String item) {

    }

    @Override
    public void onPageChangeListener(int pageIndex, String pageTitle, boolean isNextVisible, boolean isBackVisible) {

    }

}
