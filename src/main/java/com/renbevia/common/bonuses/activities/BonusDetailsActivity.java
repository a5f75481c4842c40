/*
 * Shows one bonus passed in the intent and lets the user claim or cancel it through
 * BonusesMainPresenter. onCreate fills the labels from the BonusModel and the user's currency,
 * then wires the action buttons. A claim is confirmed and sent directly. A cancel first asks for
 * the bonus's real-money balance and shows a second confirmation built from that reply, and only
 * that confirmation sends the cancel. Every reply arrives through the swarm listener methods,
 * which stop the loader started with each request and switch to the UI thread for dialogs.
 */
package com.renbevia.common.bonuses.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.bonuses.models.BonusModel;
import com.renbevia.common.bonuses.presenters.BonusesMainPresenter;
import com.renbevia.common.cashier.activities.DepositActivity;
import com.renbevia.common.enums.BonusActionType;
import com.renbevia.common.profile.listeners.SwarmSocketBonusesListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.DialogUtils;
import com.google.gson.JsonObject;

public class BonusDetailsActivity extends BaseBonusesActivity implements SwarmSocketBonusesListener {

    /**
     * Read from the intent in onCreate. When it is null, onCreate finishes the activity before any
     * label or listener is set up.
     */
    private BonusModel bonusModel;
    /**
     * Sends the claim, cancel and real-money requests. It is built with this activity as its only
     * argument.
     */
    private BonusesMainPresenter bonusesMainPresenter;
    /**
     * Empty until onCreate reads the user's currency. It is then used for the amount label, the
     * deposit limits and both cancel-confirmation messages.
     */
    private String currency = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bonus_details_usercommon);
        configureBackground();
        TextView pageTitleTextView = findViewById(R.id.page_title);
        pageTitleTextView.setText(getString(R.string.bonus_details));
        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());
        // The bonus must be put under the key bonus_item. A missing extra gives null, which is
        // handled just below.
        bonusModel = (BonusModel) getIntent().getSerializableExtra("bonus_item");
        bonusesMainPresenter = new BonusesMainPresenter(this);

        // With no bonus there is nothing to show, so the screen closes. The return keeps the rest
        // of onCreate from using the null model.
        if (bonusModel == null) {
            finish();
            Log.e("BonusDetailsActivity:", " ERROR: BonusModel must not be null");
            return;
        }

        TextView txtName =(TextView) findViewById(R.id.txt_name);
        TextView txtStatus =(TextView) findViewById(R.id.txt_status);
        TextView txtDescription =(TextView) findViewById(R.id.txt_description);
        TextView txtTimeToWager =(TextView) findViewById(R.id.txt_time_to_wager);
        TextView txtWageringReq =(TextView) findViewById(R.id.txt_wagering_req);
        TextView txtMinDeposit =(TextView) findViewById(R.id.txt_min_deposit);
        TextView txtMaxDeposit =(TextView) findViewById(R.id.txt_max_deposit);
        TextView txtStartingDate =(TextView) findViewById(R.id.txt_starting_date);
        TextView txtEndingDate =(TextView) findViewById(R.id.txt_ending_date);
        TextView txtAmount =(TextView) findViewById(R.id.txt_amount);

        txtName.setText(bonusModel.getName());
        // A bonus that can still be accepted is labelled available; any other is labelled active.
        txtStatus.setText(bonusModel.getCanAccept() ? getString(R.string.available) : getString(R.string.active));
        txtDescription.setText(bonusModel.getDescription());
        // For example, 7 expiration days shows as "7" followed by the localized days word.
        txtTimeToWager.setText(bonusModel.getExpirationDays() + " " + getString(R.string.days));
        // A wagering factor of 35 shows as "x35".
        txtWageringReq.setText("x" + bonusModel.getWageringFactor());
        txtStartingDate.setText(bonusModel.getDateString(bonusModel.getStartDate()));
        txtEndingDate.setText(bonusModel.getDateString(bonusModel.getEndDate()));
        // Taken from the stored user information JSON under the key currency. It is appended to
        // every amount on this screen.
        currency = UserInformation.getInstance().getUserInformationJson().get("currency").getAsString();
        txtAmount.setText(bonusModel.getAmount() + " " +currency);
        TextView txtAction = findViewById(R.id.txt_action);
        TextView txtActionDeposit = findViewById(R.id.txt_action_deposit);
        // A bonus type of 6 hides the claim/cancel button entirely.
        txtAction.setVisibility(bonusModel.getBonusType() == 6 ? View.GONE : View.VISIBLE);

        // The button text and the two colours swap with canAccept. A claimable bonus gets a gold
        // status and a claim button; an active one gets a gold cancel button.
        txtAction.setText(getString(bonusModel.getCanAccept() ? R.string.claim : R.string.cancel));

        if (bonusModel.getCanAccept()) {
            txtStatus.setTextColor(ContextCompat.getColor(this, R.color.gold));
            txtAction.setTextColor(ContextCompat.getColor(this, R.color.filter_badge));
        } else {
            txtStatus.setTextColor(ContextCompat.getColor(this, R.color.filter_badge));
            txtAction.setTextColor(ContextCompat.getColor(this, R.color.gold));
        }

        // canAccept is read again at click time to decide between claim and cancel.
        txtAction.setOnClickListener(view -> {
            if (bonusModel.getCanAccept()) {
                // A claim needs confirmation. Only the second button callback sends the request,
                // and it starts the loader that the swarm callbacks stop.
                DialogUtils.showConfirmationDialog(this, getString(R.string.confirm), getString(R.string.are_you_sure_claim_bonus_msg),
                        v -> {

                        }
                        , v -> {
                            // The claim is keyed by the partner bonus id, not by the bonus id used
                            // for the real-money query below.
                            bonusesMainPresenter.claimOrCancelBonus(BonusActionType.bonusClaim, String.valueOf(bonusModel.getPartnerBonusId()));
                            startLoader();
                        });
            } else {
                // A cancel first requests the real-money balance by bonus id. The dialog that
                // actually cancels appears when swarmSuccess receives that reply, or from
                // swarmBackendError on InvalidBonusState.
                bonusesMainPresenter.getBonusRealMoney(String.valueOf(bonusModel.getId()));
                startLoader();
            }

        });

        // An acceptance type of 1 shows a deposit shortcut. It opens DepositActivity on top of
        // this screen without finishing it.
        if (bonusModel.getAcceptanceType() == 1) {
            txtActionDeposit.setVisibility(View.VISIBLE);
            txtActionDeposit.setOnClickListener(view -> startActivity(new Intent(BonusDetailsActivity.this, DepositActivity.class)));
        } else {
            txtActionDeposit.setVisibility(View.GONE);
        }
        // Read from the same user JSON as currency, then lowercased to pick the matching
        // money-requirements entry. For example, "USD" becomes "usd" and selects getUsd().
        String currencyFromSocket = UserInformation.getInstance().getUserInformationJson().get("currency").getAsString();
        try {
            // A currency outside the eight listed goes to default, and both deposit fields keep
            // their layout text.
            switch (currencyFromSocket.toLowerCase()) {
                case "xaf":
                    // Each case shows the limit followed by the original-case currency. For
                    // example, a min amount of 10 in XAF shows "10 XAF".
                    txtMinDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getXaf().getMinAmount()).concat(" ").concat(currency));
                    txtMaxDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getXaf().getMaxAmount()).concat(" ").concat(currency));
                    break;
                case "irt":
                    txtMinDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getIrt().getMinAmount()).concat(" ").concat(currency));
                    txtMaxDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getIrt().getMaxAmount()).concat(" ").concat(currency));
                    break;
                case "usd":
                    txtMinDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getUsd().getMinAmount()).concat(" ").concat(currency));
                    txtMaxDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getUsd().getMaxAmount()).concat(" ").concat(currency));
                    break;
                case "gbp":
                    txtMinDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getGbp().getMinAmount()).concat(" ").concat(currency));
                    txtMaxDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getGbp().getMaxAmount()).concat(" ").concat(currency));
                    break;
                case "uah":
                    txtMinDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getUah().getMinAmount()).concat(" ").concat(currency));
                    txtMaxDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getUah().getMaxAmount()).concat(" ").concat(currency));
                    break;
                case "rub":
                    txtMinDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getRub().getMinAmount()).concat(" ").concat(currency));
                    txtMaxDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getRub().getMaxAmount()).concat(" ").concat(currency));
                    break;
                case "amd":
                    txtMinDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getAmd().getMinAmount()).concat(" ").concat(currency));
                    txtMaxDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getAmd().getMaxAmount()).concat(" ").concat(currency));
                    break;
                case "eur":
                    txtMinDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getEur().getMinAmount()).concat(" ").concat(currency));
                    txtMaxDeposit.setText(String.valueOf(bonusModel.getMoneyRequirenments().getEur().getMaxAmount()).concat(" ").concat(currency));
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            Log.e("ERROR Currency: ", " " + e.getMessage());
        }


    }

    /**
     * The loader is stopped on the calling thread before the UI work is posted. A result of 0 is
     * dispatched by requestCode, and request codes not listed are ignored. Any other result shows
     * result_text in an error dialog.
     */
    @Override
    public void swarmSuccess(int requestCode, JsonObject obj) {
        stopLoader();
        runOnUiThread(() -> {
            if (obj.get("result").getAsInt() == 0) {
                switch (requestCode) {
                    case BonusActionType.bonusRealMoney:
                        // The Balance from details and the currency fill the two format arguments
                        // of the cancel message. For example, "12.5" and "EUR" fill them in that
                        // order.
                        String amount = obj.getAsJsonObject("details").get("Balance").getAsString();
                        showBonusRealMoneyConfirmationDialog(String.format(getResources().getString(R.string.are_you_sure_cancel_bonus_msg), amount, currency));
                        break;
                    case BonusActionType.bonusClaimOrCancel:
                        // Returns RESULT_OK with an empty intent to the starting activity, then
                        // closes the screen.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            } else {
                DialogUtils.showConfirmationDialog(this, getString(R.string.error), obj.get("result_text").getAsString(),
                        null
                        , null);
            }
        });
    }

    @Override
    public void swarmError(String errMsg) {
        stopLoader();
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error), errMsg,
                null
                , null));
    }

    @Override
    public void swarmBackendError(String errMsg) {
        stopLoader();
        if (errMsg.equals("InvalidBonusState")) {
            String message = String.format(getResources().getString(R.string.are_you_sure_cancel_bonus_msg), String.valueOf(bonusModel.getAmount()), currency);
            runOnUiThread(() -> showBonusRealMoneyConfirmationDialog(message));

        } else {
            runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error), errMsg, null, null));
        }
    }

    /**
     * Shared by both cancel paths. Only its second callback sends bonusCancel with the partner
     * bonus id and restarts the loader; the reply comes back through swarmSuccess or the error
     * callbacks.
     */
    private void showBonusRealMoneyConfirmationDialog(String message) {
        DialogUtils.showConfirmationDialog(this, getString(R.string.confirm),
                message
                , v -> {

                }
                , v -> {
                    bonusesMainPresenter.claimOrCancelBonus(BonusActionType.bonusCancel, String.valueOf(bonusModel.getPartnerBonusId()));
                    startLoader();
                });
    }
}
