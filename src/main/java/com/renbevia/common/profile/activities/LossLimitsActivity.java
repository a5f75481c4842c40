/*
 * Shows and edits a user's daily, weekly and monthly loss limits through LossLimitsPresenter,
 * passing the user type from ConfigurationUtils on both the read and the save. onCreate asks the
 * presenter for the current limits and starts the loader, and onSwarmSuccess fills the three
 * inputs and the remaining-amount labels and stops it. The save button parses the inputs, sends
 * them back and restarts the loader. swarmSuccess and the two error callbacks stop it and show a
 * dialog. Each callback posts its dialog or view updates with runOnUiThread.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.LossLimit;
import com.renbevia.common.profile.listeners.LossLimitsListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.presenters.LossLimitsPresenter;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.DialogUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public class LossLimitsActivity extends BaseActivity implements LossLimitsListener, SwarmSocketListener {
    private TextInputEditText dailyLoss;
    private TextInputEditText weeklyLoss;
    private TextInputEditText monthlyLoss;
    private TextView remainingDailyLoss;
    private TextView remainingWeeklyLoss;
    private TextView remainingMonthlyLoss;
    private LossLimitsPresenter lossLimitsPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loss_limits_usercommon);
        // The presenter gets this activity twice, once for each listener interface it implements.
        // It is created before init so the save handler can reach it.
        lossLimitsPresenter = new LossLimitsPresenter(this, this);
        init();
        // init has already registered the loader view through setLoader, which startLoader relies
        // on.
        lossLimitsPresenter.getUserLossLimit(ConfigurationUtils.getInstance().getUserCommonType());
        startLoader();
    }

    private void init() {
        TextView pageTitle = findViewById(R.id.page_title);
        pageTitle.setText(getString(R.string.loss_limits));
        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());
        // The click handler reads the input fields that init assigns further down. No click can
        // arrive before init returns, so the fields are set by then.
        findViewById(R.id.save_button).setOnClickListener(view -> {
            double daily;
            double weekly;
            double monthly;
            try {
                // An empty field counts as 0, so "50", "" and "" give daily 50, weekly 0 and
                // monthly 0. Text such as "abc" throws NumberFormatException, which shows the
                // fill-any-field error and sends nothing.
                daily = Objects.requireNonNull(dailyLoss.getText()).toString().isEmpty() ? 0
                        : Double.parseDouble(Objects.requireNonNull(dailyLoss.getText()).toString());
                weekly = Objects.requireNonNull(weeklyLoss.getText()).toString().isEmpty() ? 0
                        : Double.parseDouble(Objects.requireNonNull(weeklyLoss.getText()).toString());
                monthly = Objects.requireNonNull(monthlyLoss.getText()).toString().isEmpty() ? 0
                        : Double.parseDouble(Objects.requireNonNull(monthlyLoss.getText()).toString());
            } catch (NumberFormatException e) {
                DialogUtils.showConfirmationDialog(this, getString(R.string.error), getString(R.string.fill_any_field), null, null);
                return;
            }
            // At least one limit must be non-zero. Three empty or zero fields show the same error
            // dialog instead of a save request.
            if ((daily != 0)
                    || (weekly != 0)
                    || (monthly != 0)) {
                lossLimitsPresenter.setUserLossLimits(daily, weekly, monthly, ConfigurationUtils.getInstance().getUserCommonType());
                startLoader();
            } else {
                DialogUtils.showConfirmationDialog(this, getString(R.string.error), getString(R.string.fill_any_field), null, null);
            }
        });
        setLoader(findViewById(R.id.loader_view));
        dailyLoss = findViewById(R.id.et_daily);
        weeklyLoss = findViewById(R.id.et_weekly);
        monthlyLoss = findViewById(R.id.et_monthly);
        remainingDailyLoss = findViewById(R.id.tv_daily_remaining);
        remainingWeeklyLoss = findViewById(R.id.tv_weekly_remaining);
        remainingMonthlyLoss = findViewById(R.id.tv_monthly_remaining);
    }

    @Override
    public void onSwarmSuccess(LossLimit lossLimit) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only fields whose value is non-null are overwritten, so a period missing from
                // the response keeps whatever the input already shows.
                if (lossLimit.getDailyLoss() != null) {
                    dailyLoss.setText(lossLimit.getDailyLoss().toString());
                }
                if (lossLimit.getWeeklyLoss() != null) {
                    weeklyLoss.setText(lossLimit.getWeeklyLoss().toString());
                }
                if (lossLimit.getMonthlyLoss() != null) {
                    monthlyLoss.setText(lossLimit.getMonthlyLoss().toString());
                }
                if (lossLimit.getRemainingDailyLoss() != null) {
                    // Each remaining label reads as the localized "remaining" word, a colon and
                    // the value, with no space between them.
                    remainingDailyLoss.setText(getResources().getString(R.string.remaining) + ":" + lossLimit.getRemainingDailyLoss().toString());
                }
                if (lossLimit.getRemainingWeeklyLoss() != null) {
                    remainingWeeklyLoss.setText(getResources().getString(R.string.remaining) + ":" + lossLimit.getRemainingWeeklyLoss().toString());
                }
                if (lossLimit.getRemainingMonthlyLoss() != null) {
                    remainingMonthlyLoss.setText(getResources().getString(R.string.remaining) + ":" + lossLimit.getRemainingMonthlyLoss().toString());
                }
                // Moves each cursor to the end of its text so the user types after the loaded
                // value.
                dailyLoss.setSelection(Objects.requireNonNull(dailyLoss.getText()).length());
                weeklyLoss.setSelection(Objects.requireNonNull(weeklyLoss.getText()).length());
                monthlyLoss.setSelection(Objects.requireNonNull(monthlyLoss.getText()).length());
                stopLoader();
            }
        });
    }

    @Override
    public void onSwarmBackendError(String errorMessage) {
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this,
                getString(R.string.error),
                errorMessage, null, null
        ));
        stopLoader();
    }

    @Override
    public void swarmSuccess() {
        // After a successful save, the dialog's button closes this screen through onBackPressed.
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this,
                getString(R.string.successful_key),
                getString(R.string.loss_limit_successful_key), null,
                v -> {
                    onBackPressed();
                }
        ));
        stopLoader();
    }

    @Override
    public void swarmBackendError(String errorMessage) {
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error),
                errorMessage, null, null));
        stopLoader();
    }

}
