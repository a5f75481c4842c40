/*
 * Builds and runs a dynamic payment form. It turns the payment system's field descriptions into
 * EditTextPaymentField views inside the activity's main_container, validates them, and collects
 * their text into a key/value map sent as a send_payment_fields request. Views are found again by
 * a tag equal to the field key, so paymentSystemFields and the container must stay in step, and
 * buildPage or addWalletsToMainPage must run before any method that reads fields. The confirm
 * variant of buildPage replaces the field list with the server's confirm fields and stops the
 * automatic amount entry. Amount limits are read once, in the constructor, from the info notes for
 * the user's currency; bank info and wallet lookups arrive asynchronously and fill or extend the
 * same form.
 */
package com.renbevia.common.cashier.presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.b.betcoutilsmodule.device.DeviceUtils;
import com.renbevia.appconfigmanager.entities.ConfigParser;
import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.PaymentSystemConfirmListener;
import com.renbevia.common.cashier.model.PaymentInfoNotes;
import com.renbevia.common.cashier.model.PaymentSystemConfirmField;
import com.renbevia.common.cashier.model.PaymentSystemConfirmItem;
import com.renbevia.common.cashier.model.PaymentSystemConfirmModel;
import com.renbevia.common.cashier.model.PaymentSystemField;
import com.renbevia.common.cashier.model.PaymentSystemItem;
import com.renbevia.common.cashier.model.PaymentSystemSendModel;
import com.renbevia.common.cashier.model.PaymentType;
import com.renbevia.common.cashier.model.UserBankInfo;
import com.renbevia.common.cashier.views.BasePaymentFieldView;
import com.renbevia.common.cashier.views.EditTextPaymentField;
import com.renbevia.common.profile.listeners.BankInfoResponseListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.Utils;
import com.renbevia.common.utils.request.PaymentSystemRequest;
import com.renbevia.common.utils.swarmPacket.UserBankInfoPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class PaymentItemPresenter {
    private final Context context;
    private final PaymentSystemItem paymentSystemItem;
    private final PaymentSystemConfirmListener paymentSystemConfirmListener;
    private final BankInfoResponseListener bankInfoResponseListener;
    /**
     * Field descriptions currently shown on screen; each key is also the tag of its view in
     * mainContainer. The confirm step or a wallet lookup replaces this list.
     */
    private List<PaymentSystemField> paymentSystemFields;
    private List<PaymentSystemField> paymentSystemConfirmFields;
    private LinearLayout mainContainer;
    /**
     * Amount sent when the payment system has no amount field, so the request still carries an
     * amount.
     */
    private final String defaultMinAmount = "1";
    /**
     * Set only by the confirm buildPage; once true, getFieldValue no longer adds the amount entry
     * itself.
     */
    private boolean isPaymentConfirm;
    /**
     * Inclusive bounds checked by isAmountValid. They default to 0 and a very large value when no
     * note is found for the user's currency.
     */
    private BigDecimal minPermissibleValue;
    private BigDecimal maxPermissibleValue;


    /**
     * Limits are computed here, so the user's currency must already be present in UserInformation
     * when the presenter is created; a later currency change is not picked up.
     */
    public PaymentItemPresenter(Context context, PaymentSystemItem paymentSystemItem, PaymentSystemConfirmListener paymentSystemConfirmListener, BankInfoResponseListener bankInfoResponseListener) {
        this.context = context;
        this.paymentSystemItem = paymentSystemItem;
        this.paymentSystemConfirmListener = paymentSystemConfirmListener;
        this.bankInfoResponseListener = bankInfoResponseListener;
        isPaymentConfirm = false;
        getUserCurrencyMinMaxSupportedValues();
    }

    /**
     * Renders the first form from paymentSystemItem's fields, in order, then appends a built-in
     * amount field when the item has one.
     */
    public void buildPage() {
        mainContainer = ((Activity) context).findViewById(R.id.main_container);
        paymentSystemFields = paymentSystemItem.getFields();

        for (int i = 0; i < paymentSystemFields.size(); i++) {
            BasePaymentFieldView paymentFieldView = new EditTextPaymentField(context);
            paymentFieldView.setField(paymentSystemFields.get(i));
            paymentFieldView.createView();
            mainContainer.addView(paymentFieldView);
        }
        if (paymentSystemItem.getHasAmount()) {
            PaymentSystemField paymentSystemField = new PaymentSystemField();
            paymentSystemField.setTitle(paymentSystemItem.getAmountFieldTitle());
            paymentSystemField.setKey("amount");
            try {
                // The amount input type comes from the main config: "decimal" only when
                // withdrawAmoutType is exactly "decimal", otherwise "number". If reading the
                // config throws, the type is left unset.
                if (ConfigUtils.getInstance().getMainJson().has("withdrawAmoutType") &&
                        ConfigUtils.getInstance().getMainJson().getString("withdrawAmoutType").equals("decimal")) {
                    paymentSystemField.setType("decimal");
                } else {
                    paymentSystemField.setType("number");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            BasePaymentFieldView paymentFieldView = new EditTextPaymentField(context);
            paymentFieldView.setField(paymentSystemField);
            paymentFieldView.createView();
            mainContainer.addView(paymentFieldView);
            // The amount field is registered after its view exists, so validation and collection
            // can find it by its "amount" tag.
            paymentSystemFields.add(paymentSystemField);

        }

    }

    /**
     * Replaces the whole form with the confirm-step fields returned by the server. All existing
     * views are removed first, so a tag lookup cannot match a stale view from the first step;
     * isPaymentConfirm then makes getFieldValue send only these fields.
     */
    public void buildPage(PaymentSystemConfirmItem paymentSystemConfirmItem) {
        paymentSystemFields = getPaymentSystemFieldList(paymentSystemConfirmItem.getFields());

        mainContainer = ((Activity) context).findViewById(R.id.main_container);
        mainContainer.removeAllViews();
        isPaymentConfirm = true;
        for (int i = 0; i < paymentSystemFields.size(); i++) {
            BasePaymentFieldView paymentFieldView = new EditTextPaymentField(context);
            paymentFieldView.setField(paymentSystemFields.get(i));
            paymentFieldView.createView();
            mainContainer.addView(paymentFieldView);
        }
    }

    /**
     * Copies each confirm field into a PaymentSystemField and keeps the order. The title falls
     * back to the key when empty; for example, a field with key "iban" and no title is labelled
     * "iban".
     */
    private List<PaymentSystemField> getPaymentSystemFieldList(List<PaymentSystemConfirmField> paymentSystemConfirmFields) {
        List<PaymentSystemField> paymentSystemFields1 = new ArrayList<>();
        for (int i = 0; i < paymentSystemConfirmFields.size(); i++) {
            PaymentSystemField paymentSystemField = new PaymentSystemField();
            paymentSystemField.setTitle(!TextUtils.isEmpty(paymentSystemConfirmFields.get(i).getTitle()) ? paymentSystemConfirmFields.get(i).getTitle() : paymentSystemConfirmFields.get(i).getKey());
            paymentSystemField.setKey(paymentSystemConfirmFields.get(i).getKey());
            paymentSystemField.setValue(paymentSystemConfirmFields.get(i).getValue());
            paymentSystemField.setType(paymentSystemConfirmFields.get(i).getType());
            paymentSystemField.setRegex(paymentSystemConfirmFields.get(i).getRegexp());
            paymentSystemField.setOpts(paymentSystemConfirmFields.get(i).getOpts());
            paymentSystemField.setMinLength(paymentSystemConfirmFields.get(i).getMinLength());
            paymentSystemField.setMaxLength(paymentSystemConfirmFields.get(i).getMaxLength());
            paymentSystemFields1.add(paymentSystemField);
        }
        return paymentSystemFields1;
    }

    /**
     * Sends the filled form for the chosen direction. The request carries a random rCode and an
     * MD5 hash, and the server reply is delivered to paymentSystemConfirmListener.
     */
    public void depositOrWithdraw(boolean isDeposit, String lang) {

        PaymentSystemSendModel paymentSystemSendModel = new PaymentSystemSendModel();
        paymentSystemSendModel.setCommand("send_payment_fields");
        paymentSystemSendModel.setUniqueID(UserInformation.getInstance().getUserInformationJson().get("unique_id").getAsInt());
        paymentSystemSendModel.setSiteID(Integer.parseInt(context.getResources().getString(R.string.site_id)));
        // Form values are read from the current views; see getFieldValue for the entries it adds
        // beyond the visible fields.
        paymentSystemSendModel.setFormDate(getFieldValue());
        paymentSystemSendModel.setCurrency(UserInformation.getInstance().getUserInformationJson().get("currency").getAsString());
        paymentSystemSendModel.setLang(lang);
        paymentSystemSendModel.setrCode(Utils.getRandomNumber(99999, 1));
        if (isDeposit) {
            paymentSystemSendModel.setPaymentType("deposit");
        } else {
            paymentSystemSendModel.setPaymentType("withdraw");
        }
        paymentSystemSendModel.setUserIp(Utils.getIPAddress(true));
        paymentSystemSendModel.setPaymentMethod(paymentSystemItem.getPaymentSystemId());
        // The hash input is rCode, unique id, the literal salt, command, site id, currency and
        // payment method, joined by "|". Reordering any part or changing the separators yields a
        // different digest.
        paymentSystemSendModel.setHashCode(Utils.getMd5(paymentSystemSendModel.getrCode() + "|" + paymentSystemSendModel.getUniqueID() + "|" + "PAYMENT_HASH_SALT" + "|" + paymentSystemSendModel.getCommand() + "|" + paymentSystemSendModel.getSiteID() + "|" + paymentSystemSendModel.getCurrency() + "|" + paymentSystemSendModel.getPaymentMethod()));
        paymentSystemSendModel.setHostType("android");


        // If the config cannot be read, the return URL is left unset and the request is still
        // sent.
        try {
            paymentSystemSendModel.setReturnUrl(ConfigParser.getInstance().getJsonByKey("main").getString("host_name") + "@payment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paymentSystemSendModel.setUserId(UserInformation.getInstance().getUserInformationJson().get("unique_id").getAsString());
        paymentSystemSendModel.setPasswordHash(UserInformation.getInstance().getAutoToken());
        paymentSystemSendModel.setDeviceId(DeviceUtils.getDeviceAndroidId(context));

        PaymentSystemRequest paymentSystemRequest = new PaymentSystemRequest(null, paymentSystemConfirmListener);
        paymentSystemRequest.setBaseUrl("https://payments." + ConfigUtils.getInstance().getBaseHost() +
                ConfigParser.getInstance().getJsonByKey("payment").optString("payment_system_base_url"));
        paymentSystemRequest.sendPaymentSystem(paymentSystemSendModel);
    }

    /**
     * The amount is checked first, so its min/max message is the one shown. Each field view then
     * validates itself, and the check stops at the first invalid field.
     */
    public boolean isPaymentFieldsValid() {
        if (!isAmountValid()) {
            return false;
        }
        for (int i = 0; i < paymentSystemFields.size(); i++) {
            EditTextPaymentField llPaymentField = (EditTextPaymentField) mainContainer.findViewWithTag(paymentSystemFields.get(i).getKey());
            if (!llPaymentField.isFieldValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the field keyed "amount" is checked; if there is none, the result is true. Empty text
     * shows invalid_field. Otherwise the text is parsed as a BigDecimal and compared inclusively:
     * with min 10 and max 500, "5" fails with the min_amount text followed by 10, "10" and "500"
     * pass, and "500.01" fails.
     */
    public boolean isAmountValid() {
        for (int i = 0; i < paymentSystemFields.size(); i++) {
            EditTextPaymentField llPaymentField = (EditTextPaymentField) mainContainer.findViewWithTag(paymentSystemFields.get(i).getKey());
            if (llPaymentField.getField().getKey().equals("amount")) {
                if (TextUtils.isEmpty(llPaymentField.getInputText())) {
                    llPaymentField.setErrorAttributes(context.getResources().getString(R.string.invalid_field));
                    return false;
                } else {
                    BigDecimal amountBigDecimal = new BigDecimal(llPaymentField.getInputText());
                    if (minPermissibleValue.compareTo(amountBigDecimal) > 0) {
                        llPaymentField.setErrorAttributes(context.getResources().getString(R.string.min_amount) + " " + minPermissibleValue);
                        return false;
                    }
                    if (maxPermissibleValue.compareTo(amountBigDecimal) < 0) {
                        llPaymentField.setErrorAttributes(context.getResources().getString(R.string.max_amount) + " " + maxPermissibleValue);
                        return false;
                    }
                }

            }


        }
        return true;
    }

    /**
     * Builds the form-data map: each field key maps to its text, except that a "select" field's
     * displayed text is mapped through getOptsValue. Before the confirm step, the amount is always
     * set, from the amount view or as "1" when the item has no amount field. When
     * hasPaymentWallets is true in the main config, forProduct carries the user's common type in
     * lower case.
     */
    private Map<String, String> getFieldValue() {
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < paymentSystemFields.size(); i++) {
            EditTextPaymentField llPaymentField = (EditTextPaymentField) mainContainer.findViewWithTag(paymentSystemFields.get(i).getKey());
            if (paymentSystemFields.get(i).getType().equals("select")) {
                values.put(paymentSystemFields.get(i).getKey(), paymentSystemFields.get(i).getOptsValue(llPaymentField.getInputText()));
            } else {
                values.put(paymentSystemFields.get(i).getKey(), llPaymentField.getInputText());
            }
        }
        if (!isPaymentConfirm) {
            if (paymentSystemItem.getHasAmount()) {
                EditTextPaymentField llPaymentField = (EditTextPaymentField) mainContainer.findViewWithTag("amount");
                values.put("amount", llPaymentField.getInputText());
            } else {
                values.put("amount", defaultMinAmount);
            }
        }
        if (ConfigUtils.getInstance().getMainJson().optBoolean("hasPaymentWallets", false)) {
            values.put("forProduct", ConfigurationUtils.getInstance().getUserCommonType().toString().toLowerCase(Locale.ENGLISH));
        }
        return values;
    }

    /**
     * Rebuilds the whole map on every call, so the result reflects the current input text and the
     * added entries.
     */
    public String getPaymentFieldByKey(String key) {
        return getFieldValue().get(key);
    }

    /**
     * Fills card fields from a scan by matching field keys; fields with other keys are left alone.
     * Spaces are stripped from the card number, and the month is padded to two digits: 7 becomes
     * "07" while 11 stays "11". The year is written as given.
     */
    public void setScannedInfo(String cardNumber, int month, int year, String securityCode, String cardholder) {
        EditTextPaymentField llPaymentField;
        for (int i = 0; i < paymentSystemFields.size(); i++) {
            llPaymentField = (EditTextPaymentField) mainContainer.findViewWithTag(paymentSystemFields.get(i).getKey());
            switch (paymentSystemFields.get(i).getKey()) {
                case "expirity_year":
                    llPaymentField.setInputText(String.valueOf(year));
                    break;
                case "card_number":
                    llPaymentField.setInputText(cardNumber.replace(" ", ""));
                    break;
                case "cardholder":
                    llPaymentField.setInputText(cardholder);
                    break;
                case "expirity_month":
                    String monthString = String.valueOf(month);
                    if (month < 10) {
                        monthString = "0" + monthString;
                    }
                    llPaymentField.setInputText(monthString);
                    break;
            }
        }
    }

    /**
     * Requests the client's bank info over the socket. The response's "details" object is parsed
     * with Gson into UserBankInfo and passed to bankInfoResponseListener, while both kinds of
     * error report a message through swarmBackendError. Nothing is reported when the listener is
     * null.
     */
    public void getUserBankInfo() {
        SwarmSocket.getInstance().send(new UserBankInfoPacket(UserBankInfoPacket.UerBankInfoCommand.CLIENT_BANK_INFO_COMMAND), new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
                if (bankInfoResponseListener != null) {
                    UserBankInfo userBankInfo = new Gson().fromJson(data.getData().get("details"), UserBankInfo.class);
                    bankInfoResponseListener.swarmSuccess(userBankInfo);
                }

            }

            @Override
            public void onSwarmError(DefaultErrorPacket model) {
                if (bankInfoResponseListener != null) {
                    bankInfoResponseListener.swarmBackendError(model.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel model) {
                if (bankInfoResponseListener != null) {
                    bankInfoResponseListener.swarmBackendError(model.getData().getResulText());
                }
            }
        });
    }

    /**
     * Prefills fields whose prefillFromProfile, compared case-insensitively, is bank_name, iban or
     * swift_code with the matching bank value, then clears that field's error state. Fields with
     * no value or another value are skipped.
     */
    public void setUserBankInfo(UserBankInfo userBankInfo) {
        EditTextPaymentField llPaymentField;
        for (int i = 0; i < paymentSystemFields.size(); i++) {
            llPaymentField = ((EditTextPaymentField) mainContainer.findViewWithTag(paymentSystemFields.get(i).getKey()));
            if (paymentSystemFields.get(i).getPrefillFromProfile() != null) {
                switch (paymentSystemFields.get(i).getPrefillFromProfile().toLowerCase()) {
                    case "bank_name":
                        llPaymentField.setInputText(userBankInfo.getBankName());
                        llPaymentField.disableError(); // It necessary after setting not null text
                        break;
                    case "iban":
                        llPaymentField.setInputText(userBankInfo.getIBAN());
                        llPaymentField.disableError(); // It necessary after setting not null text
                        break;
                    case "swift_code":
                        llPaymentField.setInputText(userBankInfo.getSwiftCode());
                        llPaymentField.disableError(); // It necessary after setting not null text
                        break;
                }
            }
        }
    }

    /**
     * Picks the min and max for the user's currency from the item's info notes, trimming the
     * strings. A missing map, currency or note, or an empty min or max, falls back to 0 or the
     * large default. For example, the notes {"EUR": min "5", max ""} give a EUR user a min of 5
     * and the default max.
     */
    private void getUserCurrencyMinMaxSupportedValues() {
        Map<String, PaymentInfoNotes> minMaxKeyValues = paymentSystemItem.getInfoNotes();
        minPermissibleValue = new BigDecimal("0");
        maxPermissibleValue = new BigDecimal("100000000000000000000000000000000");
        if (minMaxKeyValues != null && UserInformation.getInstance().getUserInformationJson().has("currency")) {
            PaymentInfoNotes paymentInfoNotes = minMaxKeyValues.get(UserInformation.getInstance().getUserInformationJson().get("currency").getAsString());
            if (paymentInfoNotes != null) {
                minPermissibleValue = !TextUtils.isEmpty(paymentInfoNotes.getMin()) ? new BigDecimal(paymentInfoNotes.getMin().trim()) : new BigDecimal("0");
                maxPermissibleValue = !TextUtils.isEmpty(paymentInfoNotes.getMax()) ? new BigDecimal(paymentInfoNotes.getMax().trim()) : new BigDecimal("100000000000000000000000000000000");
            }
        }
    }

    /**
     * Uses the same request fields and hash as depositOrWithdraw, but the form data only asks for
     * wallets and the reply is handled here. An "ok" status merges the returned fields into the
     * page; any other status shows an error dialog.
     */
    public void getWallets(boolean isDeposit, String lang) {
        PaymentSystemSendModel paymentSystemSendModel = new PaymentSystemSendModel();
        paymentSystemSendModel.setCommand("send_payment_fields");
        paymentSystemSendModel.setUniqueID(UserInformation.getInstance().getUserInformationJson().get("unique_id").getAsInt());
        paymentSystemSendModel.setSiteID(Integer.parseInt(context.getResources().getString(R.string.site_id)));
        paymentSystemSendModel.setFormDate(generateFormDateForWallet());
        paymentSystemSendModel.setCurrency(UserInformation.getInstance().getUserInformationJson().get("currency").getAsString());
        paymentSystemSendModel.setLang(lang);
        paymentSystemSendModel.setrCode(Utils.getRandomNumber(99999, 1));
        if (isDeposit) {
            paymentSystemSendModel.setPaymentType(PaymentType.DEPOSIT.getType());
        } else {
            paymentSystemSendModel.setPaymentType(PaymentType.WITHDRAW.getType());
        }
        paymentSystemSendModel.setUserIp(Utils.getIPAddress(true));
        paymentSystemSendModel.setPaymentMethod(paymentSystemItem.getPaymentSystemId());
        paymentSystemSendModel.setHashCode(Utils.getMd5(paymentSystemSendModel.getrCode() + "|" + paymentSystemSendModel.getUniqueID() + "|" + "PAYMENT_HASH_SALT" + "|" + paymentSystemSendModel.getCommand() + "|" + paymentSystemSendModel.getSiteID() + "|" + paymentSystemSendModel.getCurrency() + "|" + paymentSystemSendModel.getPaymentMethod()));
        paymentSystemSendModel.setHostType("android");


        try {
            paymentSystemSendModel.setReturnUrl(ConfigParser.getInstance().getJsonByKey("main").getString("host_name") + "@payment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paymentSystemSendModel.setUserId(UserInformation.getInstance().getUserInformationJson().get("unique_id").getAsString());
        paymentSystemSendModel.setPasswordHash(UserInformation.getInstance().getAutoToken());
        paymentSystemSendModel.setDeviceId(DeviceUtils.getDeviceAndroidId(context));

        PaymentSystemRequest paymentSystemRequest = new PaymentSystemRequest(null, new PaymentSystemConfirmListener() {
            @Override
            public void onResponse(PaymentSystemConfirmModel paymentSystemConfirmModel) {

                if (paymentSystemConfirmModel.getStatus().equals("ok")) {

                    addWalletsToMainPage(paymentSystemConfirmModel.getPaymentSystemConfirmItem());

                } else {
                    ((Activity) context).runOnUiThread(() -> {
                        DialogUtils.showConfirmationDialog(context, context.getString(R.string.error), paymentSystemConfirmModel.getMessage(), null, null);
                    });
                }
            }

        });
        paymentSystemRequest.setBaseUrl("https://payments." + ConfigUtils.getInstance().getBaseHost() +
                ConfigParser.getInstance().getJsonByKey("payment").optString("payment_system_base_url"));
        paymentSystemRequest.sendPaymentSystem(paymentSystemSendModel);
    }

    /**
     * Holds only the getWallets flag and forProduct; no values the user typed are included.
     */
    private Map<String, String> generateFormDateForWallet() {
        Map<String, String> values = new HashMap<>();
        values.put("getWallets", "1");
        values.put("forProduct", ConfigurationUtils.getInstance().getUserCommonType().toString().toLowerCase(Locale.ENGLISH));
        return values;
    }

    /**
     * Merges wallet fields into the existing form. paymentSystemFields becomes the wallet list,
     * and a view is created only for a key that has no view yet, inserted at position i. An
     * existing view with the same key keeps its text. Views whose keys are not in the new list
     * stay on screen but are no longer covered by the field loops.
     */
    public void addWalletsToMainPage(PaymentSystemConfirmItem paymentSystemConfirmItem) {
        paymentSystemFields = getPaymentSystemFieldList(paymentSystemConfirmItem.getFields());
        mainContainer = ((Activity) context).findViewById(R.id.main_container);
        for (int i = 0; i < paymentSystemFields.size(); i++) {
            if (mainContainer.findViewWithTag(paymentSystemFields.get(i).getKey()) == null) {
                BasePaymentFieldView paymentFieldView = new EditTextPaymentField(context);
                paymentFieldView.setField(paymentSystemFields.get(i));
                paymentFieldView.createView();
                mainContainer.addView(paymentFieldView, i);
            }
        }
    }
}
