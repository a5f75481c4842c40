/*
 * Runs one payment method, either a deposit or a withdrawal. It reads a PaymentSystemItem from the
 * intent, has PaymentItemPresenter build the field form and fetch bank info, and sends the form on
 * a button tap. The answer comes back in onResponse. A deposit takes two stages: the first tap
 * submits the form and stores the confirm model, and the second tap opens
 * PaymentSystemConfirmActivity. A "formDraw" method instead rebuilds the form in place. The status
 * string that the confirm screen returns selects the success, cancel or failure dialog, and the
 * card.io scan result fills card fields through the presenter.
 */
package com.renbevia.common.cashier.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.appsFlyerApi.AppsFlyerManager;
import com.renbevia.common.cashier.interfaces.PaymentSystemConfirmListener;
import com.renbevia.common.cashier.model.PaymentSystemConfirmModel;
import com.renbevia.common.cashier.model.PaymentSystemField;
import com.renbevia.common.cashier.model.PaymentSystemItem;
import com.renbevia.common.cashier.model.UserBankInfo;
import com.renbevia.common.cashier.presenters.PaymentItemPresenter;
import com.renbevia.common.profile.listeners.BankInfoResponseListener;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.views.LoaderViewUserCommon;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

public class DepositItemActivity extends BaseCashierActivity implements PaymentSystemConfirmListener, BankInfoResponseListener {

    /**
     * Intent extra keys. Without SELECTED_PAYMENT_ITEM, onCreate sets no layout and builds
     * nothing.
     */
    public static final String SELECTED_PAYMENT_ITEM = "selectedPaymentItem";
    public static final String IS_FROM_DEPOSIT = "isFromDeposit";

    private static final int MY_SCAN_REQUEST_CODE = 8;

    private PaymentItemPresenter paymentItemPresenter;
    private PaymentSystemItem paymentSystemItem;
    private Button buttonDepositWithdraw;
    private boolean isFromDeposit;
    /**
     * "ok" and "fail" are compared for equality against response statuses, and all three are
     * searched with contains in the status part returned by the confirm screen.
     */
    private final String PAYMENT_STATUS_OK = "ok", PAYMENT_STATUS_FAIL = "fail", PAYMENT_STATUS_CANCELLED = "cancelled";
    /**
     * While true, the next deposit tap validates and submits. An "ok" deposit response sets it to
     * false so that the following tap opens the confirm screen. A formDraw response or a back
     * press from the confirm screen sets it to true again.
     */
    private boolean isFirstStageOfDeposit = true;
    /**
     * Stored from an "ok" response and read by the second-stage deposit tap and by the confirm
     * intent.
     */
    private PaymentSystemConfirmModel paymentSystemConfirmModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra(SELECTED_PAYMENT_ITEM)) {
            setContentView(R.layout.activity_deposit_item_usercommon);
            paymentSystemItem = getIntent().getParcelableExtra(SELECTED_PAYMENT_ITEM);

            configureBackground();

            if (getIntent().hasExtra(IS_FROM_DEPOSIT)) {
                // When the extra is absent the field keeps its default of false, so the screen
                // acts as a withdrawal.
                isFromDeposit = getIntent().getBooleanExtra(IS_FROM_DEPOSIT, true);
            }
            boolean isPaymentWalletsActive = ConfigUtils.getInstance().getMainJson().optBoolean("hasPaymentWallets", false);

            TextView title = findViewById(R.id.page_title);
            // The display name is used when present; otherwise the raw name becomes the title.
            if (paymentSystemItem.getDisplayName() == null) {
                title.setText(paymentSystemItem.getName());
            } else {
                title.setText(paymentSystemItem.getDisplayName());
            }

            paymentItemPresenter = new PaymentItemPresenter(this, paymentSystemItem, this, this);
            paymentItemPresenter.buildPage();

            // Saved wallets are requested only for withdrawals of a savable method, and only when
            // the main config's hasPaymentWallets flag is true; the flag defaults to false.
            if (paymentSystemItem.getSavable() && !isFromDeposit && isPaymentWalletsActive) {
                paymentItemPresenter.getWallets(false, getSwarmLocale());
            }

            paymentItemPresenter.getUserBankInfo();

            buttonDepositWithdraw = findViewById(R.id.btn_withdraw_deposit);
            // The button appears only when the item has at least one field; a null or empty field
            // list hides it.
            if(paymentSystemItem.getFields() != null && paymentSystemItem.getFields().size() != 0){
                buttonDepositWithdraw.setVisibility(View.VISIBLE);
            } else {
                buttonDepositWithdraw.setVisibility(View.GONE);
            }

            if (!isFromDeposit) {
                buttonDepositWithdraw.setText(getString(R.string.withdraw));
            }

            buttonDepositWithdraw.setOnClickListener(v -> {

                // The button is disabled at once so that repeated taps cannot submit twice. It is
                // enabled again when validation fails, when onResponse arrives, or when
                // prepareForFirstStageDeposit runs.
                buttonDepositWithdraw.setEnabled(false);

                if(isFromDeposit) {
                    if (isFirstStageOfDeposit) {
                        if (paymentItemPresenter.isPaymentFieldsValid()) {
                            paymentItemPresenter.depositOrWithdraw(isFromDeposit, getSwarmLocale());
                            // Only deposit submissions start the loader; onResponse stops it in
                            // every case.
                            startLoader();
                        } else {
                            buttonDepositWithdraw.setEnabled(true);
                        }
                    } else {
                        Intent intent = null;
                        // Second stage: the confirm screen opens only when an earlier "ok"
                        // response stored a model.
                        if(paymentSystemConfirmModel != null){
                            intent = new Intent(this, PaymentSystemConfirmActivity.class);
                            intent.putExtra(IS_FROM_DEPOSIT, isFromDeposit);
                            intent.putExtra("paymentSystemConfirmItem", paymentSystemConfirmModel);
                            startActivityForResult(intent, PaymentSystemConfirmActivity.RESULT_CODE);
                        }
                    }
                } else {
                    if (paymentItemPresenter.isPaymentFieldsValid()) {
                        paymentItemPresenter.depositOrWithdraw(isFromDeposit, getSwarmLocale());
                    } else {
                        buttonDepositWithdraw.setEnabled(true);
                    }
                }

            });

            findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());

            TextView txtInfo = findViewById(R.id.txt_info);
            // isEmpty treats both null and "" as empty, and in either case the info view is
            // hidden.
            if (TextUtils.isEmpty(paymentSystemItem.getInfoText())) {
                txtInfo.setVisibility(View.GONE);
            } else {
                // The info text is rendered as HTML, and LinkMovementMethod makes its anchors
                // clickable.
                txtInfo.setText(Html.fromHtml(paymentSystemItem.getInfoText()));
                txtInfo.setMovementMethod(LinkMovementMethod.getInstance());
            }

            ImageView imgScan = findViewById(R.id.btn_scan);
            if (paymentSystemItem.getScanable()) {
                imgScan.setVisibility(View.VISIBLE);
            } else {
                imgScan.setVisibility(View.GONE);
            }
            // The listener is attached even when the scan button is hidden.
            imgScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScanPress(paymentSystemItem);
                }
            });

            if (!isFromDeposit) {
                paymentItemPresenter.getUserBankInfo();
            }

            // The loader is assigned last, so any startLoader call made before this point does
            // nothing.
            loader = findViewById(R.id.loader_lay);
        }

    }

    @Override
    public void onResponse(PaymentSystemConfirmModel paymentSystemConfirmModel) {
        // Every response first enables the button again and stops the loader. The branches below
        // then depend on the deposit or withdrawal mode and on the status.
        buttonDepositWithdraw.setEnabled(true);
        stopLoader();
        if(isFromDeposit) {
            if (paymentSystemConfirmModel.getStatus().equals(PAYMENT_STATUS_OK)) {
                System.out.println("Payment Response: " + paymentSystemConfirmModel.toString());
                Intent intent = null;
                if(buttonDepositWithdraw != null) {
                    buttonDepositWithdraw.setText(getString(R.string.confirm));
                    isFirstStageOfDeposit = false;
                    this.paymentSystemConfirmModel = paymentSystemConfirmModel;
                }
                // With a "formDraw" method the stage is reset to first and the form is rebuilt
                // from the confirm item on the UI thread. The button text has just become
                // "confirm", so the button reads confirm while its next tap submits the rebuilt
                // form.
                if (paymentSystemConfirmModel.getPaymentSystemConfirmItem().getMethod() != null && paymentSystemConfirmModel.getPaymentSystemConfirmItem().getMethod().equals("formDraw")) {
                    isFirstStageOfDeposit = true;
                    runOnUiThread(() -> paymentItemPresenter.buildPage(paymentSystemConfirmModel.getPaymentSystemConfirmItem()));
                } else {
                    intent = new Intent(this, PaymentSystemConfirmActivity.class);
                    intent.putExtra("paymentSystemConfirmItem", this.paymentSystemConfirmModel);
                    startActivityForResult(intent, PaymentSystemConfirmActivity.RESULT_CODE);
                }
            } else if (paymentSystemConfirmModel.getStatus().equals("finish_status")) {
                // A "finish_status" response shows the server message in a success dialog; any
                // status other than "ok" or "finish_status" shows it in an error dialog.
                runOnUiThread(() -> DialogUtils.showConfirmationDialog(DepositItemActivity.this, getString(R.string.success_key), paymentSystemConfirmModel.getMessage(), null, null));
            } else {
                runOnUiThread(() -> DialogUtils.showConfirmationDialog(DepositItemActivity.this, getString(R.string.error), paymentSystemConfirmModel.getMessage(), null, null));
            }
        } else {
            // The withdrawal branch stores the model and picks formDraw or the confirm screen in
            // the same way, but it leaves the button text and the stage flag unchanged.
            if (paymentSystemConfirmModel.getStatus().equals(PAYMENT_STATUS_OK)) {
                Intent intent = null;
                if(buttonDepositWithdraw != null) {
                    this.paymentSystemConfirmModel = paymentSystemConfirmModel;
                }
                if (paymentSystemConfirmModel.getPaymentSystemConfirmItem().getMethod() != null && paymentSystemConfirmModel.getPaymentSystemConfirmItem().getMethod().equals("formDraw")) {
                    runOnUiThread(() -> paymentItemPresenter.buildPage(paymentSystemConfirmModel.getPaymentSystemConfirmItem()));
                } else {
                    intent = new Intent(this, PaymentSystemConfirmActivity.class);
                    intent.putExtra("paymentSystemConfirmItem", this.paymentSystemConfirmModel);
                    startActivityForResult(intent, PaymentSystemConfirmActivity.RESULT_CODE);
                }
            } else if (paymentSystemConfirmModel.getStatus().equals("finish_status")) {
                runOnUiThread(() -> DialogUtils.showConfirmationDialog(DepositItemActivity.this, getString(R.string.success_key), paymentSystemConfirmModel.getMessage(), null, null));
            } else {
                runOnUiThread(() -> DialogUtils.showConfirmationDialog(DepositItemActivity.this, getString(R.string.error), paymentSystemConfirmModel.getMessage(), null, null));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This branch checks the result code, while the scan branch below checks the request code.
        // The returned string is cut from "status=" up to the next '&'. For example,
        // "id=7&status=ok&x=1" gives "status=ok", which shows the success dialog, and a string
        // with no "status=" does nothing.
        if (resultCode == PaymentSystemConfirmActivity.RESULT_CODE) {
            if (data != null) {
                String receivedData = data.getStringExtra(PaymentSystemConfirmActivity.RETURN_DATA);

                int statusIndex = receivedData.indexOf("status=");
                if (statusIndex == -1) {
                    return;
                }

                String statusPart = receivedData.substring(statusIndex);
                int statusEnd = statusPart.indexOf('&');
                if (statusEnd != -1) {
                    statusPart = statusPart.substring(0, statusEnd);
                }

                if (statusPart.contains(PAYMENT_STATUS_OK)) {
                    DialogUtils.showConfirmationDialog(this, "", getString(R.string.transaction_success), null, v -> finish());

                    if(isFromDeposit) {
                        // The deposit success event includes the value of the "amount" field read
                        // from the presenter.
                        AppsFlyerManager.getInstance().trackDepositSuccessEvent(DepositItemActivity.this, paymentItemPresenter.getPaymentFieldByKey("amount"));
                    } else {
                        AppsFlyerManager.getInstance().trackWithdrawalSuccessEvent(DepositItemActivity.this);
                    }
                } else if (statusPart.contains(PAYMENT_STATUS_CANCELLED)) {
                    DialogUtils.showConfirmationDialog(this, "", getString(R.string.transaction_cancel), null, v -> finish());
                } else if (statusPart.contains(PAYMENT_STATUS_FAIL)) {
                    DialogUtils.showConfirmationDialog(this, "", getString(R.string.transaction_failed), null, v -> finish());
                } else if (statusPart.contains(PaymentSystemConfirmActivity.BACK_PRESSED)) {
                    if(isFromDeposit) {
                        prepareForFirstStageDeposit();
                    }
                }
            }

        } else if (requestCode == MY_SCAN_REQUEST_CODE) {

            // Only a result that carries the card.io scan extra is used, so a cancelled scan
            // leaves the fields as they were.
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

                // The formatted card number, expiry month and year, CVV and cardholder name go to
                // the presenter, which fills the matching fields.
                paymentItemPresenter.setScannedInfo(scanResult.getFormattedCardNumber(), scanResult.expiryMonth, scanResult.expiryYear, scanResult.cvv, scanResult.cardholderName);

            }
        }
    }

    /**
     * Each field's scan tag asks card.io to capture more data: "card_holder" adds the cardholder
     * name, and "exp_month" or "exp_year" adds the expiry. Other tags are ignored, and setting the
     * same extra twice has no further effect.
     */
    public void onScanPress(PaymentSystemItem paymentSystemItem) {
        Intent scanIntent = new Intent(DepositItemActivity.this, CardIOActivity.class);
        for (PaymentSystemField field : paymentSystemItem.getFields()) {
            if (field.getScan() != null) {

                switch (field.getScan()) {
                    case "card_holder":
                        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, true);
                        break;
                    case "exp_month":
                        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
                        break;
                    case "exp_year":
                        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
                        break;
                }
            }
        }

        // this will initiate scan intent
        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);

    }

    @Override
    public void swarmBackendError(String errorType) {

    }

    @Override
    public void swarmSuccess(UserBankInfo userBankInfo) {
        // Bank info is passed to the presenter on the UI thread, because the presenter uses it to
        // fill form views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                paymentItemPresenter.setUserBankInfo(userBankInfo);
            }
        });
    }

    /**
     * Called after a back press on the confirm screen. It restores the deposit label and the
     * enabled state and sets first stage again, so the next tap submits once more. The stored
     * confirm model stays in place until a new "ok" response replaces it.
     */
    private void prepareForFirstStageDeposit(){
        buttonDepositWithdraw.setEnabled(true);
        buttonDepositWithdraw.setText(R.string.deposit);
        isFirstStageOfDeposit = true;
    }

}
