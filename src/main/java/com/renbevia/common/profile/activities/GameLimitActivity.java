/*
 * Manages three independent limits (weekly deposit, weekly sports bet and balance), each with its
 * own input, save button, info icon and presenter. init wires the views and must run before
 * initPresenters, which creates the presenters and requests all three current values. Each reply
 * arrives in the onSwarmSuccess overload that matches its argument type and fills the matching
 * input. The last loaded amount of each limit is kept in a field, and a text watcher enables its
 * save button only while the input is non-empty and differs from that amount.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.model.BalanceLimit;
import com.renbevia.common.cashier.model.BetLimit;
import com.renbevia.common.cashier.model.DepositLimit;
import com.renbevia.common.profile.listeners.BalanceLimitListener;
import com.renbevia.common.profile.listeners.BetLimitListener;
import com.renbevia.common.profile.listeners.DepositLimitListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.presenters.BalanceLimitPresenter;
import com.renbevia.common.profile.presenters.BetLimitPresenter;
import com.renbevia.common.profile.presenters.DepositLimitPresenter;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.views.LoaderViewUserCommon;
import com.google.android.material.textfield.TextInputEditText;

public class GameLimitActivity extends BaseActivity implements SwarmSocketListener, BalanceLimitListener,
        DepositLimitListener, BetLimitListener {

    private ImageView depositLimitInfo;
    private ImageView betLimitInfo;
    private ImageView balanceLimitInfo;

    private TextInputEditText etBalanceLimit;
    private TextInputEditText etWeeklyDepositLimit;
    private TextInputEditText etWeeklyBetLimit;

    private Button depositLimitSave;
    private Button betLimitSave;
    private Button balanceLimitSave;

    private BalanceLimitPresenter balanceLimitPresenter;
    private DepositLimitPresenter depositLimitPresenter;
    private BetLimitPresenter betLimitPresenter;

    /**
     * Last values loaded from the server, null until their reply arrives; the text watchers
     * compare the inputs against these.
     */
    private Integer depositLimitAmount;
    private Integer betLimitAmount;
    private Integer balanceLimitAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_limit_usercommon);
        init();
        initPresenters();
    }

    @Override
    public void swarmSuccess() {
        // The dialog uses the same success string as both title and message.
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(GameLimitActivity.this, getString(R.string.success_key),
                getString(R.string.success_key), null, null));
        stopLoader();
    }

    @Override
    public void swarmBackendError(String error) {
        runOnUiThread(() -> {

            // The backend code "ClientLimitChangePeriod" gets its own localized message; every
            // other error shows only the generic error string, so the raw error text is not
            // displayed here.
            if (error.equals("ClientLimitChangePeriod")) {
                DialogUtils.showConfirmationDialog(this, getString(R.string.error),
                        getString(R.string.limits_change_error), null, null);
            } else {
                DialogUtils.showConfirmationDialog(this, getString(R.string.error),
                        getString(R.string.error), null, null);
            }
        });
        stopLoader();

    }

    @Override
    public void onSwarmSuccess(BalanceLimit limit) {
        runOnUiThread(() -> {
            if (limit.getLimit() != null) {
                // The amount is stored before setText because setText fires the watcher, which
                // then finds the text equal to the stored value and disables save. For example, a
                // loaded limit of 500 sets the text "500" and keeps save off until the user
                // changes it.
                balanceLimitAmount = limit.getLimit();
                etBalanceLimit.setText(limit.getLimit().toString());
                etBalanceLimit.setSelection(etBalanceLimit.getText().length());
            }
            // Each of the three replies calls stopLoader on its own, whether or not it held a
            // value.
            stopLoader();
        });

    }

    @Override
    public void onSwarmSuccess(DepositLimit depositLimit) {

        runOnUiThread(() -> {
            if (depositLimit.getMaxWeekDeposit() != null) {
                // Only the weekly maximum is used from the deposit reply; this screen ignores the
                // daily and monthly values.
                depositLimitAmount = depositLimit.getMaxWeekDeposit();
                etWeeklyDepositLimit.setText(depositLimit.getMaxWeekDeposit().toString());
                etWeeklyDepositLimit.setSelection(etWeeklyDepositLimit.getText().length());
            }
            stopLoader();
        });
    }

    @Override
    public void onSwarmSuccess(BetLimit limit) {
        runOnUiThread(() -> {
            if (limit.getSportMaxWeeklyBet() != null) {
                // Only the weekly sports bet maximum is read from the bet reply.
                betLimitAmount = limit.getSportMaxWeeklyBet();
                etWeeklyBetLimit.setText(limit.getSportMaxWeeklyBet().toString());
                etWeeklyBetLimit.setSelection(etWeeklyBetLimit.getText().length());
            }
            stopLoader();
        });
    }

    /**
     * Uses the same error-to-message mapping as swarmBackendError.
     */
    @Override
    public void onSwarmBackendError(String error) {
        runOnUiThread(() -> {
            if (error.equals("ClientLimitChangePeriod")) {
                DialogUtils.showConfirmationDialog(this, getString(R.string.error),
                        getString(R.string.limits_change_error), null, null);
            } else {
                DialogUtils.showConfirmationDialog(this, getString(R.string.error),
                        getString(R.string.error), null, null);
            }
        });
        stopLoader();
    }

    private void init() {
        setLoader((LoaderViewUserCommon) findViewById(R.id.loader_view));
        // One loader covers all three fetches started later in initPresenters.
        startLoader();
        ((TextView) findViewById(R.id.page_title)).setText(getString(R.string.game_limits));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

        depositLimitSave = findViewById(R.id.deposit_save_button);
        betLimitSave = findViewById(R.id.bet_save_button);
        balanceLimitSave = findViewById(R.id.balance_save_button);

        depositLimitInfo = findViewById(R.id.iv_info_deposit);
        betLimitInfo = findViewById(R.id.iv_info_bet);
        balanceLimitInfo = findViewById(R.id.iv_info_balance);

        etWeeklyDepositLimit = findViewById(R.id.et_deposit);
        etWeeklyBetLimit = findViewById(R.id.et_bet);
        etBalanceLimit = findViewById(R.id.et_balance);

        // Each info icon opens a dialog explaining its own limit.
        depositLimitInfo.setOnClickListener(v ->
                DialogUtils.showLimitInfoDialog(this,
                        getResources().getString(R.string.max_weekly_deposit_amount), null));

        betLimitInfo.setOnClickListener(v ->
                DialogUtils.showLimitInfoDialog(this,
                        getResources().getString(R.string.maximum_weekly_bet_amount_info), null));

        balanceLimitInfo.setOnClickListener(v ->
                DialogUtils.showLimitInfoDialog(this,
                        getResources().getString(R.string.auto_withdrawal_threshold), null));

        // The raw input text is parsed as the number type each presenter setter takes: Long for
        // the deposit limit, Integer for the bet and balance limits.
        depositLimitSave.setOnClickListener(view -> {
            depositLimitPresenter.setUserWeeklyDepositLimit(Long.valueOf(etWeeklyDepositLimit.getText().toString()));
            startLoader();
        });

        betLimitSave.setOnClickListener(view -> {
            betLimitPresenter.setUserWeeklyBetLimit(Integer.valueOf(etWeeklyBetLimit.getText().toString()));
            startLoader();
        });

        balanceLimitSave.setOnClickListener(view -> {
            balanceLimitPresenter.sendUserBalanceLimits(Integer.valueOf(etBalanceLimit.getText().toString()));
            startLoader();
        });

        etWeeklyDepositLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Save is enabled only for non-empty text that differs from the loaded amount.
                // Before a value loads, the amount is null and String.valueOf gives "null", so any
                // non-empty input enables save. After 500 loads, "500" keeps save disabled and
                // "600" enables it. The comparison is textual, so "0500" counts as different.
                Boolean isEnable = !editable.toString().isEmpty() && !editable.toString().equals(String.valueOf(depositLimitAmount));
                depositLimitSave.setEnabled(isEnable);
            }
        });
        etWeeklyBetLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the bet input, compared against betLimitAmount.
                Boolean isEnable = !editable.toString().isEmpty() && !editable.toString().equals(String.valueOf(betLimitAmount));
                betLimitSave.setEnabled(isEnable);
            }
        });
        etBalanceLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the balance input, compared against balanceLimitAmount.
                Boolean isEnable = !editable.toString().isEmpty() && !editable.toString().equals(String.valueOf(balanceLimitAmount));
                balanceLimitSave.setEnabled(isEnable);
            }
        });
    }

    private void initPresenters() {
        // Each presenter receives this activity for both constructor arguments, so its replies
        // come back to the callbacks above.
        balanceLimitPresenter = new BalanceLimitPresenter(this, this);
        depositLimitPresenter = new DepositLimitPresenter(this, this);
        betLimitPresenter = new BetLimitPresenter(this, this);
        // Each reply updates only its own input and stored amount, so the order in which the three
        // replies arrive does not matter here.
        depositLimitPresenter.getUserDepositLimits();
        betLimitPresenter.getUserBetLimits();
        balanceLimitPresenter.getUserBalanceLimits();
    }

}
