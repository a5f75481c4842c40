/*
 * Hosts the deposit screen. It sets the layout and title, wires the back button, and creates a
 * DepositPresenter with this activity as all five constructor arguments, so the presenter reports
 * back through the interfaces implemented here. Only onViewCreated acts, by sending a
 * deposit-screen-open tracking event; the other callbacks are empty.
 */
package com.renbevia.common.cashier.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.appsFlyerApi.AppsFlyerManager;
import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.presenters.DepositPresenter;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.registration.listener.PageValidListener;

public class DepositActivity extends BaseCashierActivity implements OnViewChangeListener, PageValidListener, OnItemClickListener, ActionClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_usercommon);
        configureBackground();

        TextView title = findViewById(R.id.page_title);
        title.setText(getString(R.string.deposit));

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

        // The presenter is stored in the presenter field inherited from BaseCashierActivity.
        presenter = new DepositPresenter(this, this, this, this, this);
    }

    @Override
    public void onViewCreated(boolean isCreated) {
        // The event is sent on every call, whatever the value of isCreated.
        AppsFlyerManager.getInstance().trackDepositScreenOpenEvent(this);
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

    @Override
    public void onActionClick(String item) {

    }

}
