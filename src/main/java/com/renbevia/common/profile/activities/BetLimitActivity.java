/*
 * Shows the user's sport bet limits, lets the user edit the daily, weekly, monthly and single-bet
 * values, and saves them. onCreate builds a BetLimitPresenter with this activity for both
 * arguments, asks it for the current limits and shows the loader. onSwarmSuccess fills the four
 * inputs and the four remaining-amount labels from the returned BetLimit. The save button parses
 * the inputs and calls setUserBetLimits, whose result comes back through swarmSuccess or
 * swarmBackendError. Each callback stops the loader and does its view work inside runOnUiThread.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.BetLimit;
import com.renbevia.common.profile.listeners.BetLimitListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.presenters.BetLimitPresenter;
import com.renbevia.common.utils.DialogUtils;
import com.google.android.material.textfield.TextInputEditText;

public class BetLimitActivity extends BaseActivity implements BetLimitListener, SwarmSocketListener {
    private BetLimitPresenter betLimitPresenter;
    private TextInputEditText dailyBet;
    private TextInputEditText weeklyBet;
    private TextInputEditText monthlyBet;
    private TextInputEditText singleBet;
    private TextView remainingDailyBet;
    private TextView remainingWeeklyBet;
    private TextView remainingMonthlyBet;
    private TextView remainingSingleBet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_limit_usercommon);
        betLimitPresenter = new BetLimitPresenter(this, this);
        init();
        // init() has already run at this point, so the input and label fields are assigned before
        // onSwarmSuccess can write to them.
        betLimitPresenter.getUserBetLimits();
        startLoader();
    }

    private void init() {
        ((TextView) findViewById(R.id.page_title)).setText(getString(R.string.bet_limits));
        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.save_button).setOnClickListener(view -> {
            double daily, weekly, monthly, single;
            try {
                // A blank field counts as 0.0. For example, daily "50" with the other three fields
                // blank gives (50.0, 0.0, 0.0, 0.0). Text that Double.parseDouble rejects, such as
                // "12a", ends the handler with the same fill-any-field dialog as the check below.
                daily = dailyBet.getText().toString().isEmpty() ? 0.0 : Double.parseDouble(dailyBet.getText().toString());
                weekly = weeklyBet.getText().toString().isEmpty() ? 0.0 : Double.parseDouble(weeklyBet.getText().toString());
                monthly = monthlyBet.getText().toString().isEmpty() ? 0.0 : Double.parseDouble(monthlyBet.getText().toString());
                single = singleBet.getText().toString().isEmpty() ? 0.0 : Double.parseDouble(singleBet.getText().toString());
            } catch (NumberFormatException e) {
                DialogUtils.showConfirmationDialog(this, getString(R.string.error)
                        , getString(R.string.fill_any_field)
                        , null, null);
                return;
            }
            // At least one limit must be non-zero, so all-blank or all-"0" input stops here and
            // sends no request.
            if(daily == 0.0 && weekly == 0.0 && monthly == 0.0 && single == 0.0 ) {
                DialogUtils.showConfirmationDialog(this, getString(R.string.error)
                        , getString(R.string.fill_any_field)
                        , null, null);
                return;
            }
            // The loader is shown after the request is sent, and swarmSuccess or swarmBackendError
            // hides it again.
            betLimitPresenter.setUserBetLimits(daily, weekly, monthly, single);
            startLoader();
        });

        // These lookups come after the click listener is attached, and that order works because
        // the save lambda reads the fields only when the button is clicked.
        setLoader(findViewById(R.id.loader_view));
        dailyBet = findViewById(R.id.et_daily);
        weeklyBet = findViewById(R.id.et_weekly);
        monthlyBet = findViewById(R.id.et_monthly);
        singleBet = findViewById(R.id.et_single);
        remainingDailyBet = findViewById(R.id.tv_daily_remaining);
        remainingWeeklyBet = findViewById(R.id.tv_weekly_remaining);
        remainingMonthlyBet = findViewById(R.id.tv_monthly_remaining);
        remainingSingleBet = findViewById(R.id.tv_single_remaining);
    }

    @Override
    public void onSwarmSuccess(BetLimit limit) {
        runOnUiThread(() -> {

            // A null value in BetLimit leaves the matching view as it was. A present value
            // replaces the view's text with the value's toString().
            if (limit.getSportMaxDailyBet() !=null){
                dailyBet.setText(limit.getSportMaxDailyBet().toString());
            }
            if (limit.getSportMaxWeeklyBet() !=null){
                weeklyBet.setText(limit.getSportMaxWeeklyBet().toString());
            }
            if (limit.getSportMaxMonthlyBet() !=null){
                monthlyBet.setText(limit.getSportMaxMonthlyBet().toString());
            }
            if (limit.getSportMaxSingleBet() !=null){
                singleBet.setText(limit.getSportMaxSingleBet().toString());
            }

            if (limit.getSportMaxRemainingDailyBet() !=null){
                // Each label reads as the localized "remaining" string, a colon and the value with
                // no space, e.g. a value printing as 40 gives "<remaining>:40".
                remainingDailyBet.setText(getResources().getString(R.string.remaining)+":"+limit.getSportMaxRemainingDailyBet().toString());
            }
            if (limit.getSportMaxRemainingWeeklyBet() !=null){
                remainingWeeklyBet.setText(getResources().getString(R.string.remaining)+":"+limit.getSportMaxRemainingWeeklyBet().toString());
            }
            if (limit.getSportMaxRemainingMonthlyBet() !=null){
                remainingMonthlyBet.setText(getResources().getString(R.string.remaining)+":"+limit.getSportMaxRemainingMonthlyBet().toString());
            }
            if (limit.getSportMaxRemainingSingleBet() !=null){
                remainingSingleBet.setText(getResources().getString(R.string.remaining)+":"+limit.getSportMaxRemainingSingleBet().toString());
            }
            // Puts each cursor after the text just set, so the user edits from the end of the
            // loaded number.
            dailyBet.setSelection(dailyBet.getText().length());
            weeklyBet.setSelection(weeklyBet.getText().length());
            monthlyBet.setSelection(monthlyBet.getText().length());
            singleBet.setSelection(singleBet.getText().length());
            stopLoader();
        });
    }

    @Override
    public void onSwarmBackendError(String message) {
        runOnUiThread(() -> {
            // A failure while loading the limits shows the backend message and leaves the inputs
            // as they were.
            DialogUtils.showConfirmationDialog(this, getString(R.string.error)
                    , message
                    , null, null);
        });
        stopLoader();
    }

    @Override
    public void swarmSuccess() {
        runOnUiThread(() -> {
            // After a successful save, confirming this dialog leaves the screen through
            // onBackPressed.
            DialogUtils.showConfirmationDialog(this, getString(R.string.successful_key)
                    , getString(R.string.bet_limit_successful_key)
                    , null
                    , view -> onBackPressed());
        });
        stopLoader();
    }

    @Override
    public void swarmBackendError(String message) {
        runOnUiThread(() -> {
            DialogUtils.showConfirmationDialog(this, getString(R.string.error)
                    , message
                    , null, null);
        });
        stopLoader();
    }
}
