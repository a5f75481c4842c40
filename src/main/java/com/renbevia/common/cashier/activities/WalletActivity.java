/*
 * Hosts the wallet screen, with WalletPresenter driving the content and the activity passed as
 * each of its eight listener arguments. The presenter reports progress through the loader taken
 * from the layout. Backend replies stop the loader and show a dialog: on success it comes with a
 * listener that goes back, and on error it shows the message only.
 */
package com.renbevia.common.cashier.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.cashier.interfaces.OnBackPressedListener;
import com.renbevia.common.cashier.presenters.WalletPresenter;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.utils.DialogUtils;

public class WalletActivity extends BaseCashierActivity implements OnViewChangeListener, PageValidListener, OnItemClickListener,
        ActionClickListener, OnBackPressedListener, SwarmSocketListener, LoaderStartStopListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_usercommon);
        configureBackground();
        TextView pageTitle = findViewById(R.id.page_title);
        pageTitle.setText(getString(R.string.wallet));
        // The loader is registered before the presenter is created, so it is in place if loading
        // starts during construction.
        setLoader(findViewById(R.id.loader_lay));
        presenter = new WalletPresenter(this, this, this, this, this,
                this, this, this);
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onViewCreated(boolean isCreated) {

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

    @Override
    public void backPressed() {
        // Posted to the main thread so the presenter may call it from a background thread.
        runOnUiThread(() -> onBackPressed());
    }

    @Override
    public void swarmSuccess() {
        stopLoader();
        // The dialog is shown on the main thread, and the listener passed with it calls
        // onBackPressed, leaving the screen after success.
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(WalletActivity.this, getString(R.string.successful_key),
                getString(R.string.transfer_successful_key), null, v -> onBackPressed()));
    }

    @Override
    public void swarmBackendError(String errorMessage) {
        stopLoader();
        // Errors only inform the user; the screen stays open.
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(WalletActivity.this, getString(R.string.error), errorMessage, null, null));
    }
}
