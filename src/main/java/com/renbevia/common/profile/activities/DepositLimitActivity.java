/*
 * Lets the user view and change daily, weekly and monthly deposit limits through a
 * DepositLimitPresenter that calls back into this activity. onCreate wires the views, asks the
 * presenter for the current limits and shows the loader; onSwarmSuccess then fills the three
 * inputs and the "remaining" labels from the DepositLimit it receives. Save sends all three values
 * together, and only when none of them is empty. The remaining callbacks report success or backend
 * errors in dialogs and stop the loader.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.DepositLimit;
import com.renbevia.common.profile.listeners.DepositLimitListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.presenters.DepositLimitPresenter;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.views.LoaderViewUserCommon;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public class DepositLimitActivity extends BaseActivity implements DepositLimitListener, SwarmSocketListener {

    private DepositLimitPresenter depositLimitPresenter;
    private TextInputEditText dailyDeposit;
    private TextInputEditText weeklyDeposit;
    private TextInputEditText monthlyDeposit;
    private TextView remainingDailyDeposit;
    private TextView remainingWeeklyDeposit;
    private TextView remainingMonthlyDeposit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_limit_usercommon);
        // The activity is passed for both constructor arguments, so every presenter callback lands
        // in one of the methods below.
        depositLimitPresenter = new DepositLimitPresenter(this, this);
        init();
        depositLimitPresenter.getUserDepositLimits();
        startLoader();
    }


    private void init() {
        ((TextView) findViewById(R.id.page_title)).setText(getString(R.string.deposit_limits));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

        View saveButton = findViewById(R.id.save_button);
        // The handler reads the edit-text fields only when tapped, so it can be attached before
        // those fields are looked up further down in init.
        saveButton.setOnClickListener(view -> {
            // All three limits are required; if any field is empty, no request is sent and an
            // error dialog asks the user to fill the fields.
            if (!Objects.requireNonNull(dailyDeposit.getText()).toString().isEmpty() &&
                    !Objects.requireNonNull(weeklyDeposit.getText()).toString().isEmpty() &&
                    !Objects.requireNonNull(monthlyDeposit.getText()).toString().isEmpty()) {
                depositLimitPresenter.setUserDepositLimit(
                        Long.parseLong(dailyDeposit.getText().toString()),
                        Long.parseLong(weeklyDeposit.getText().toString()),
                        Long.parseLong(monthlyDeposit.getText().toString()));
                startLoader();
            } else {
                DialogUtils.showConfirmationDialog(DepositLimitActivity.this, getString(R.string.error),
                        getString(R.string.fill_any_field), null, null);
            }

        });

        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_view));
        dailyDeposit = findViewById(R.id.et_daily);
        weeklyDeposit = findViewById(R.id.et_weekly);
        monthlyDeposit = findViewById(R.id.et_monthly);
        remainingDailyDeposit = findViewById(R.id.tv_daily_remaining);
        remainingWeeklyDeposit = findViewById(R.id.tv_weekly_remaining);
        remainingMonthlyDeposit = findViewById(R.id.tv_monthly_remaining);
    }


    @Override
    public void onSwarmSuccess(DepositLimit depositLimit) {
        // View updates are posted with runOnUiThread because the presenter may call back on a
        // background thread.
        DepositLimitActivity.this.runOnUiThread(() -> {

            // A limit is written only when the reply holds it; a null value leaves whatever the
            // field already shows.
            if (depositLimit.getMaxDayDeposit() != null) {
                dailyDeposit.setText(depositLimit.getMaxDayDeposit().toString());
            }
            if (depositLimit.getMaxWeekDeposit() != null) {
                weeklyDeposit.setText(depositLimit.getMaxWeekDeposit().toString());
            }
            if (depositLimit.getMaxMonthDeposit() != null) {
                monthlyDeposit.setText(depositLimit.getMaxMonthDeposit().toString());
            }

            if (depositLimit.getMaxRemainingDailyDeposit() != null) {
                // The label is the localized "remaining" text plus a colon, with the amount
                // appended straight after it and no space, so a remaining amount of 250 ends in
                // ":250".
                remainingDailyDeposit.setText(getResources().getString(R.string.remaining).concat(":") + depositLimit.getMaxRemainingDailyDeposit().toString());
            }
            if (depositLimit.getMaxRemainingWeeklyDeposit() != null) {
                remainingWeeklyDeposit.setText(getResources().getString(R.string.remaining).concat(":") + depositLimit.getMaxRemainingWeeklyDeposit().toString());
            }
            if (depositLimit.getMaxRemainingMonthlyDeposit() != null) {
                remainingMonthlyDeposit.setText(getResources().getString(R.string.remaining).concat(":") + depositLimit.getMaxRemainingMonthlyDeposit().toString());
            }

            // Moves each cursor to the end of the filled-in text so the user continues typing
            // after the existing amount.
            dailyDeposit.setSelection(dailyDeposit.getText().length());
            weeklyDeposit.setSelection(weeklyDeposit.getText().length());
            monthlyDeposit.setSelection(monthlyDeposit.getText().length());
            stopLoader();
        });
    }

    @Override
    public void onSwarmBackendError(String error) {
        // The backend error text is shown unchanged as the dialog message.
        DepositLimitActivity.this.runOnUiThread(() -> DialogUtils.showConfirmationDialog(DepositLimitActivity.this, getString(R.string.error),
                error, null, null));
        stopLoader();
    }

    @Override
    public void swarmSuccess() {
        // The second dialog handler calls onBackPressed, so confirming the success message leaves
        // this screen.
        DepositLimitActivity.this.runOnUiThread(() -> DialogUtils.showConfirmationDialog(DepositLimitActivity.this, getString(R.string.successful_key),
                getString(R.string.deposit_limit_successful_key), null
                , (view -> onBackPressed())));
        stopLoader();
    }

    @Override
    public void swarmBackendError(String error) {
        DepositLimitActivity.this.runOnUiThread(() -> DialogUtils.showConfirmationDialog(DepositLimitActivity.this, getString(R.string.error),
                error, null, null));
        stopLoader();
    }

}
