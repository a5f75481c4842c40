/*
 * Builds a password-change form from a JSON page description and sends the change request over the
 * shared socket. buildPage walks the "groups" array, turns each group's items into views, wraps
 * them in a GroupItem and adds that to the main container; it also wires up the confirm button and
 * any SMS-code button. On confirm, getFieldValues walks the same stored JSON again and finds each
 * input by its tag in mainContainer. It collects values keyed by each item's "id" or
 * "verification_key", checks them, and hands them to changeUserPassword. Socket results are
 * reported through swarmSocketListener, and the loader started by a click is stopped on every
 * validation failure.
 */
package com.renbevia.common.profile.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.cashier.views.BaseButtonWithEditTextView;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.SwarmSocketListenerWithParams;
import com.renbevia.common.promotions.models.ChangePasswordResponse;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.request.ActionType;
import com.renbevia.common.utils.swarmPacket.ChangePasswordPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.BackendErrorModelWithDetails;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.utils.SmsVerifyByUsernamePacket;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * buildPage must run before the confirm button can be clicked, because getFieldValues reads both
 * jsonObject and mainContainer, which only buildPage assigns.
 */
public class ChangePassPage extends BasePage {

    private LinearLayout mainContainer;
    /**
     * May be null; each socket callback checks it before reporting, so a page built without a
     * listener sends requests but reports nothing.
     */
    private final SwarmSocketListenerWithParams<ChangePasswordResponse> swarmSocketListener;
    private final LoaderStartStopListener loaderStartStopListener;
    /**
     * The page JSON kept from buildPage so that getFieldValues can walk exactly the same groups
     * and items that produced the views.
     */
    private JSONObject jsonObject;
    private BaseButtonWithEditTextView smsVerificationView;
    private final SystemHideListener systemHideListener;

    public ChangePassPage(OnItemClickListener onItemClickListener, SwarmSocketListenerWithParams<ChangePasswordResponse> swarmSocketListener, SystemHideListener systemHideListener, LoaderStartStopListener loaderStartStopListener) {
        super(onItemClickListener);
        this.swarmSocketListener = swarmSocketListener;
        this.systemHideListener = systemHideListener;
        this.loaderStartStopListener = loaderStartStopListener;
    }

    /**
     * The pattern is compiled on every call, and matches() requires the whole string to match: for
     * a pattern "[0-9]{4}", "1234" passes while "12345" and "a123" fail.
     */
    private static boolean isValidPassword(String password, String validationPatern) {
        Pattern pattern = Pattern.compile(validationPatern);
        Matcher matcher = pattern.matcher(password);
        return (matcher.matches());
    }

    public ChangePassPage buildPage(Context context, JSONObject jsonpage) {
        // The context must be an Activity, because both the container and the confirm button are
        // looked up in its inflated layout; any other Context fails this cast.
        Activity activity = ((Activity) context);
        mainContainer = activity.findViewById(R.id.main_container);
        jsonObject = jsonpage;
        Button confirmButton = activity.findViewById(R.id.confirm_button);
        // The loader starts before validation runs, so every early return in getFieldValues has to
        // stop it again.
        confirmButton.setOnClickListener(v -> {
            loaderStartStopListener.startLoader();
            getFieldValues(context);
        });
        // The page JSON must contain a "groups" array: optJSONArray returns null when the key is
        // missing, and the loop below calls length() on the result.
        JSONArray groups = jsonpage.optJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = null;
            try {
                // If reading the entry throws a JSONException, group stays null and that entry is
                // skipped instead of aborting the build.
                group = (JSONObject) groups.get(i);
            } catch (JSONException e) {
                e.getMessage();
            }
            if (group != null) {
                JSONArray group_items = group.optJSONArray("group_items");
                if (group_items != null) {
                    List<View> itemsViews = new ArrayList<>();
                    for (int j = 0; j < group_items.length(); j++) {
                        JSONObject group_item = null;
                        try {
                            group_item = (JSONObject) group_items.get(j);
                        } catch (JSONException e) {
                            e.getMessage();
                        }
                        if (group_item != null) {
                            View item;
                            // Each item view is built from its JSON item, and views for items
                            // without a tag are still added to the group below.
                            item = initViewByType(context, group_item, false);
                            if (group_item.has("tag")) {
                                // The tag string from the JSON is the link between the JSON item
                                // and its view; getFieldValues later uses the same tag to read
                                // input back out of mainContainer.
                                View itemWithTag = item.findViewWithTag(group_item.optString("tag"));
                                if (itemWithTag != null) {
                                    // PIN edit texts get no extra listener, while both
                                    // button-plus-edit-text types get a button that requests an
                                    // SMS code.
                                    if (group_item.optString("type", "" ).equals("edit_text_pin")) {
                                        ;
                                    }else if(group_item.optString("type").equals("edit_text_with_button_view") || group_item.optString("type").equals("button_with_edit_text_view")) {
                                        ((BaseButtonWithEditTextView) itemWithTag).setTextButtonClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                loaderStartStopListener.startLoader();
                                                // The username is read from the stored user
                                                // information at click time rather than at build
                                                // time, so that entry must exist when the button is
                                                // pressed.
                                                String userName = UserInformation.getInstance().getUserInformationJson().get("username").getAsString();
                                                sendSmsForPhoneNumberVerification(userName);
                                            }
                                        });
                                    }
                                }
                            }
                            itemsViews.add(item);
                        }
                    }
                    // The group title is the name of a string resource, resolved at runtime. For
                    // example, a title "pass_title" shows the text of R.string.pass_title. An
                    // empty title gives "", and GroupItem then shows no header.
                    String resourceName = (!group.optString("title", "").equals(""))
                            ? context.getString(context.getResources().getIdentifier(
                                    group.optString("title", ""), "string",
                                    context.getPackageName()))
                            : "";

                    GroupItem groupItem = new GroupItem(context, itemsViews, resourceName);
                    groupItem.createView();
                    // Groups are appended in JSON order, so the order in the page description is
                    // the order on screen.
                    mainContainer.addView(groupItem);
                }
            }
        }
        return this;
    }

    /**
     * Items with a non-empty "id" are required text inputs, and their text is sent under that id.
     * The confirm-password item and the SMS-code item are handled in the id-less branch. The first
     * missing value shows one error dialog and stops the walk.
     */
    private void getFieldValues(Context context) {

        // An empty or missing pattern turns off the format check on the new password; only
        // emptiness and the match with the confirm field are then enforced.
        String validationPatern =jsonObject.optString("field_validation_pattern", "");
        // A Gson JsonObject that becomes the params of the change packet; every property added
        // below ends up in the request.
        JsonObject requestPacketParams = new JsonObject();
        String newPassValue = null;
        String confirmPassValue = null;
        JSONArray groups = jsonObject.optJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = null;
            try {
                group = (JSONObject) groups.get(i);
            } catch (JSONException e) {
                e.getMessage();
            }
            if (group != null) {
                JSONArray group_items = group.optJSONArray("group_items");
                if (group_items != null) {
                    for (int j = 0; j < group_items.length(); j++) {
                        JSONObject group_item = null;
                        try {
                            group_item = (JSONObject) group_items.get(j);
                        } catch (JSONException e) {
                            e.getMessage();
                        }
                        if (group_item != null) {
                            try {
                                if(!TextUtils.isEmpty(group_item.optString("id","" ))){
                                    // The tag of an item that has an id must name an EditText
                                    // inside mainContainer, otherwise this cast or the getText
                                    // call fails.
                                    EditText editText = (EditText) mainContainer.findViewWithTag(group_item.optString("tag"));
                                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                                        requestPacketParams.addProperty(group_item.optString("id"), editText.getText().toString());
                                        // Only the item tagged change_pass_new_password is
                                        // remembered for the pattern and confirm checks; like any
                                        // other item with an id, it is also sent.
                                        if(group_item.optString("tag","").equals("change_pass_new_password")){
                                            newPassValue = editText.getText().toString();
                                        }
                                    } else {
                                        // The havePinOption flag in the main config only chooses
                                        // whether the message talks about a PIN or a password; the
                                        // check itself is the same.
                                        String errorMsg = ConfigUtils.getInstance().getMainJson().optBoolean("havePinOption", false) ?
                                                context.getString(R.string.pin_is_empty) :
                                                context.getString(R.string.password_is_empty);

                                        DialogUtils.showConfirmationDialog(context,
                                                context.getString(R.string.error),
                                                errorMsg,
                                                null,
                                                null);
                                        loaderStartStopListener.stopLoader();
                                        // Returning on the first empty field means only one dialog
                                        // appears, and the request is never sent.
                                        return;
                                    }
                                }else{
                                    // Here the item has no id, so the confirm value is only kept
                                    // for the comparison below and is never added to the request.
                                    if (group_item.optString("tag", "").equals("change_pass_confirm_password")) {
                                        EditText editText = (EditText) mainContainer.findViewWithTag(group_item.getString("tag"));
                                        if (!TextUtils.isEmpty(editText.getText().toString())) {
                                            confirmPassValue = editText.getText().toString();
                                        } else {
                                            String errorMsg = ConfigUtils.getInstance().getMainJson().optBoolean("havePinOption", false) ?
                                                    context.getString(R.string.pin_is_empty) :
                                                    context.getString(R.string.password_is_empty);

                                            DialogUtils.showConfirmationDialog(context,
                                                    context.getString(R.string.error),
                                                    errorMsg,
                                                    null,
                                                    null);
                                            loaderStartStopListener.stopLoader();
                                            return;
                                        }
                                    } else if (group_item.optString("tag", "").equals("sms_code_verification")
                                            || (group_item.optString("type").equals("button_with_edit_text_view") || group_item.optString("type").equals("button_with_edit_text_view")) ) {

                                        // When SMS verification is managed by the partner, the
                                        // code is read only if the partner's restriction list
                                        // contains the PASSWORD_CHANGE action value as a string.
                                        // Otherwise the code field is skipped and nothing is added
                                        // for it.
                                        if (ConfigUtils.getInstance().getMainJson().optBoolean("isSmsVerifyManagedByPartner",false)) {
                                            if (ConfigUtils.getInstance().partnerConfigSmsRestrictions().contains(String.valueOf(ActionType.PASSWORD_CHANGE.getValue()))) {
                                                BaseButtonWithEditTextView smsCodeVerificationView = (BaseButtonWithEditTextView) mainContainer.findViewWithTag(group_item.getString("tag"));
                                                String smsCodeAmountValue = smsCodeVerificationView.getEditTextAmountValue().trim();
                                                if (!TextUtils.isEmpty(smsCodeAmountValue)) {
                                                    // The trimmed code goes under the item's
                                                    // "verification_key" name, not under its id.
                                                    requestPacketParams.addProperty(group_item.optString("verification_key"), smsCodeAmountValue);
                                                } else {
                                                    loaderStartStopListener.stopLoader();
                                                    String smsErroMessage = context.getString(R.string.sms_code_is_empty);
                                                    DialogUtils.showConfirmationDialog(context,
                                                            context.getString(R.string.error),
                                                            smsErroMessage,
                                                            null,
                                                            null);
                                                    return;
                                                }
                                            }
                                        } else {
                                            // Without partner management, a non-empty SMS code is
                                            // always required.
                                            BaseButtonWithEditTextView smsCodeVerificationView = (BaseButtonWithEditTextView) mainContainer.findViewWithTag(group_item.getString("tag"));
                                            String smsCodeAmountValue = smsCodeVerificationView.getEditTextAmountValue().trim();
                                            if (!TextUtils.isEmpty(smsCodeAmountValue)) {
                                                requestPacketParams.addProperty(group_item.optString("verification_key"), smsCodeAmountValue);
                                            }else{
                                                loaderStartStopListener.stopLoader();
                                                String smsErroMessage = context.getString(R.string.sms_code_is_empty);
                                                DialogUtils.showConfirmationDialog(context,
                                                        context.getString(R.string.error),
                                                        smsErroMessage,
                                                        null,
                                                        null);
                                                return;
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A JSONException, such as getString on an item with no "tag",
                                // skips only that item, and the walk goes on with the next one.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // newPassValue stays null when no item with an id is tagged change_pass_new_password, so
        // that case also gives the "not valid" dialog. The pattern is applied only when one was
        // configured.
        if(TextUtils.isEmpty(newPassValue) || (!TextUtils.isEmpty(validationPatern) && !isValidPassword(newPassValue,validationPatern))){
            loaderStartStopListener.stopLoader();
            if(ConfigUtils.getInstance().getMainJson().optBoolean("havePinOption" , false)){
                DialogUtils.showConfirmationDialog(context, context.getString(R.string.error), context.getString(R.string.new_pin_is_not_valid), null, null);
            }
            else {
                DialogUtils.showConfirmationDialog(context, context.getString(R.string.error), context.getString(R.string.new_password_is_not_valid), null, null);
            }
            return;
        }
        // With no confirm item, confirmPassValue is null and equals returns false, so the mismatch
        // dialog shows. Likewise "abc1" against "abc2" fails here.
        if(!newPassValue.equals(confirmPassValue)){
            loaderStartStopListener.stopLoader();
            if(ConfigUtils.getInstance().getMainJson().optBoolean("havePinOption" , false)){
                DialogUtils.showConfirmationDialog(context, context.getString(R.string.error), context.getString(R.string.pin_confirm_error_msg), null, null);
            }else {
                DialogUtils.showConfirmationDialog(context, context.getString(R.string.error), context.getString(R.string.pass_confirm_error_msg), null, null);
            }
            return;
        }
        // Reached only after every required field, the SMS code where it is needed, the pattern
        // and the confirm match have all passed.
        changeUserPassword(requestPacketParams);
    }

    /**
     * Sends the collected params as a ChangePasswordPacket and passes the outcome to
     * swarmSocketListener; unlike getFieldValues, this method does not stop the loader itself.
     */
    private void changeUserPassword(JsonObject requestPacketParams) {
        ChangePasswordPacket changePasswordPacket = new ChangePasswordPacket();
        changePasswordPacket.setParams(requestPacketParams);
        SwarmSocket.getInstance().send(changePasswordPacket, new OnEventListener<ResponsePacket<ChangePasswordResponse>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<ChangePasswordResponse> data) {
                if (swarmSocketListener != null) {
                    // Only the payload of the response packet is passed on.
                    swarmSocketListener.swarmSuccess(data.getData());
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPacket) {
                if (swarmSocketListener != null) {
                    // Both kinds of error go to swarmBackendError: a socket-level error passes its
                    // packet message, and a backend error passes the result text of its data.
                    swarmSocketListener.swarmBackendError(errorPacket.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel errorPacket) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(errorPacket.getData().getResulText());
                }
            }
        });
    }

    /**
     * Asks the backend to send an SMS code for the password-change action to the account named by
     * userName; the code is later read back from the button-with-edit-text field.
     */
    private void sendSmsForPhoneNumberVerification(String userName) {
        JsonObject sendSMSForVerificationPacketParams = new JsonObject();
        sendSMSForVerificationPacketParams.addProperty("action_type", ActionType.PASSWORD_CHANGE.getValue());
        sendSMSForVerificationPacketParams.addProperty("login", userName);

        SmsVerifyByUsernamePacket smsVerifyByUsernamePacket = new SmsVerifyByUsernamePacket();
        smsVerifyByUsernamePacket.setParams(sendSMSForVerificationPacketParams);
        SwarmSocket.getInstance().send(smsVerifyByUsernamePacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModelWithDetails>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> byteResponse) {
                // On success the loader stays up for 4000 ms before it is stopped on the main
                // thread, while the two error paths stop it at once.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loaderStartStopListener.stopLoader();
                    }
                }, 4000);
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPacket) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loaderStartStopListener.stopLoader();
                    }
                });
                // SMS errors are reported through the same listener method that password-change
                // errors use.
                String errorMessage = errorPacket.getMessage();
                if (swarmSocketListener != null)
                    swarmSocketListener.swarmBackendError(errorMessage);
            }

            @Override
            public void onBackendError(BackendErrorModelWithDetails fail) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loaderStartStopListener.stopLoader();
                    }
                });
                String errorMessage = fail.getData().getResulText();
                if (swarmSocketListener != null)
                    swarmSocketListener.swarmBackendError(errorMessage);
            }
        });
    }

}
