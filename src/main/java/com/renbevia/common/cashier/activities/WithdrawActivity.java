/*
 * Hosts the withdraw screen. onCreate sets the layout, title and back button, then creates
 * WithdrawPresenter, passing the activity as all five of its arguments. The only callback with
 * behaviour is onViewCreated, which logs a withdrawal screen open event through AppsFlyerManager.
 */
package com.renbevia.common.cashier.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.appsFlyerApi.AppsFlyerManager;
import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.presenters.WithdrawPresenter;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.registration.listener.PageValidListener;

public class WithdrawActivity extends BaseCashierActivity implements OnViewChangeListener, PageValidListener, OnItemClickListener,
        ActionClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_usercommon);
        configureBackground();

        TextView pageTitle = findViewById(R.id.page_title);
        pageTitle.setText(getResources().getString(R.string.withdraw));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        presenter = new WithdrawPresenter(this, this, this, this, this);
    }

    @Override
    public void onViewCreated(boolean isCreated) {
        // The event is sent once per call from the presenter, after the presenter reports its view
        // as built rather than when the activity is created.
        AppsFlyerManager.getInstance().trackWithdrawalScreenOpenEvent(this);

    }

    @Override
    public void isPageValid(boolean isValid) {

    }

    @Override
    public void onActionClick(String id) {

    }

    @Override
    public void onPageChangeListener(int newPosition, String position, boolean shouldSendData, boolean shouldClearAll) {

    }

    @Override
    public void onItemClick(String item) {

    }

    @Override
    public void showError(String errorMessage) {

    }
}
