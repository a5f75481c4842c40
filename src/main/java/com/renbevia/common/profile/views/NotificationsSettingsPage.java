/*
 * Builds a notification settings screen from a page JSON description and sends the user's choices
 * to the backend. buildPage renders each entry of "groups" as yes/no fields inside a titled
 * GroupItem, renders each entry of "items" through the base class, and wires the confirm button.
 * getFieldValues later walks the same JSON, saved in jsonObject, and finds each view again by its
 * tag inside mainContainer, so buildPage must run before confirm can be pressed. The collected
 * values go to updateUserInformation, and every result, including a missing password or PIN, is
 * reported through swarmSocketListener.
 */
package com.renbevia.common.profile.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.profile.activities.PrivacyPolicyActivity;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.listener.SystemHideListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.view.viewBuilder.CustomEditText;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.ViewUtils;
import com.renbevia.common.utils.swarmPacket.NotificationSettingsPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsSettingsPage extends BasePage {
    /**
     * May be null; each use checks it first, so with no listener, results and validation messages
     * are silently dropped.
     */
    private final SwarmSocketListener swarmSocketListener;
    private final LoaderStartStopListener loaderStartStopListener;
    private LinearLayout mainContainer;
    /**
     * Page description saved by buildPage and read again by getFieldValues, so both walk the same
     * groups and items in the same order.
     */
    private JSONObject jsonObject;

    private final SystemHideListener systemHideListener;

    public NotificationsSettingsPage(OnItemClickListener clickListener,
                                     SwarmSocketListener swarmSocketListener, SystemHideListener systemHideListener, LoaderStartStopListener loaderStartStopListener) {
        super(clickListener);
        this.swarmSocketListener = swarmSocketListener;
        this.systemHideListener = systemHideListener;
        this.loaderStartStopListener = loaderStartStopListener;
    }

    @Override
    public NotificationsSettingsPage buildPage(Context context, JSONObject pageContentJson) {
        // With no loaded user information the page is not built and null is returned, because
        // yes/no fields take their starting state from that JSON.
        if (UserInformation.getInstance().getUserInformationJson() == null) return null;
        Activity activity = (Activity) context;

        mainContainer = activity.findViewById(R.id.main_container);
        jsonObject = pageContentJson;
        Button confirm = activity.findViewById(R.id.confirm_button);
        // Confirm starts the loader, hides the soft keyboard if some view has focus, then collects
        // and submits the field values.
        confirm.setOnClickListener(view -> {
            loaderStartStopListener.startLoader();
            Activity actForKeyboard = (Activity) context;
            // The focus check keeps requireNonNull below from throwing when nothing is focused.
            if (actForKeyboard.getCurrentFocus() != null) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(Objects.requireNonNull(((Activity) context).getCurrentFocus()).getWindowToken(), 0);
            }
            getFieldValues();
        });

        // The page JSON must hold a "groups" array; an entry that fails to read or has no
        // "group_items" array is skipped.
        JSONArray groups = pageContentJson.optJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = null;
            try {
                group = (JSONObject) groups.get(i);
            } catch (JSONException e) {
                e.getMessage();
            }

            if (group == null)
                continue;

            JSONArray groupItems = group.optJSONArray("group_items");
            if (groupItems == null)
                continue;

            List<View> items = new ArrayList<>();
            for (int j = 0; j < groupItems.length(); j++) {
                JSONObject jsonGroupItem = null;
                try {
                    jsonGroupItem = (JSONObject) groupItems.get(j);
                } catch (JSONException e) {
                    e.getMessage();
                }

                if (jsonGroupItem != null) {
                    items.add(initViewByType(context, jsonGroupItem, true));
                    // A one-pixel-high divider goes between items but not after the last, so three
                    // items give five views: item, divider, item, divider, item.
                    if (j != groupItems.length() - 1) {
                        View viewDivider = new View(context);
                        viewDivider.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewUtils.dpToPx(context, 1)));
                        viewDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.actionbar_background_color));
                        items.add(viewDivider);
                    }
                }
            }

            // The group title is a string resource name looked up by getIdentifier, so "title"
            // must name an existing string resource for getString to succeed.
            GroupItem groupItem = new GroupItem(context, items, context.getString(context.getResources()
                    .getIdentifier(group.optString("title", ""), "string", context.getPackageName())));
            groupItem.createView();
            mainContainer.addView(groupItem);
        }

        JSONArray pageContentItems = pageContentJson.optJSONArray("items");
        for (int i = 0; i < pageContentItems.length(); i++) {
            JSONObject pageContentItem = null;
            try {
                pageContentItem = (JSONObject) pageContentItems.get(i);
            } catch (JSONException e) {
                e.getMessage();
            }

            if (pageContentItem == null)
                continue;

            View view = initViewByType(context, pageContentItem, false);

            // The privacy policy item opens PrivacyPolicyActivity when tapped instead of acting as
            // an input.
            if (pageContentItem.optString("tag").equals("notifications_settings_privacy_policy")) {
                view.setOnClickListener((view2) -> {
                    Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                    context.startActivity(intent);
                });
            } else if (pageContentItem.optString("tag").equals("notifications_settings_current_password")) {
                // For a password item that is not a PIN entry, the inner edit text carries the
                // same tag and is given systemHideListener.
                if (!pageContentItem.optString("type", "").equals("edit_text_pin"))
                    ((CustomEditText) view.findViewWithTag(pageContentItem.optString("tag"))).setSystemHideListener(systemHideListener);
            }
            mainContainer.addView(view);
        }

        return this;
    }

    /**
     * Builds one flat JSON object keyed by each item's "id", taking yes/no answers from the groups
     * and text from the items.
     */
    private void getFieldValues() {
        JsonObject jsonData = new JsonObject();
        JSONArray groups = jsonObject.optJSONArray("groups");

        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = null;
            try {
                group = (JSONObject) groups.get(i);
            } catch (JSONException e) {
                e.getMessage();
            }

            if (group == null)
                continue;

            JSONArray groupItems = group.optJSONArray("group_items");
            if (groupItems == null)
                continue;

            for (int j = 0; j < groupItems.length(); j++) {
                JSONObject jsonGroupItem = null;
                try {
                    jsonGroupItem = (JSONObject) groupItems.get(j);
                } catch (JSONException e) {
                    e.getMessage();
                }

                if (jsonGroupItem != null) {
                    try {
                        // Looks up the view built in initViewByType by its tag, so tags must be
                        // unique within mainContainer.
                        CheckBoxYesNoField checkBoxYesNoField = mainContainer.findViewWithTag(jsonGroupItem.getString("tag"));
                        if (!checkBoxYesNoField.isValidField()) {
                            // An invalid field ends only the current group's loop; the rest of
                            // that group is left out, while later groups and the submit still go
                            // ahead.
                            break;
                        } else {
                            // The stored value is the yes button's state, so true means yes and
                            // false means no.
                            jsonData.addProperty(jsonGroupItem.getString("id"), checkBoxYesNoField.getRadioButtonYesState());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        JSONArray pageContentItems = jsonObject.optJSONArray("items");
        for (int i = 0; i < pageContentItems.length(); i++) {
            JSONObject pageContentItem = null;
            try {
                pageContentItem = (JSONObject) pageContentItems.get(i);
            } catch (JSONException e) {
                e.getMessage();
            }

            EditText value;
            try {
                // Only items with a non-empty "id" are sent, so display-only items such as the
                // privacy policy link are skipped.
                if (pageContentItem != null && !TextUtils.isEmpty(pageContentItem.optString("id", ""))) {
                    value = mainContainer.findViewWithTag(pageContentItem.getString("tag"));
                    // An empty text field aborts the whole submit; the message asks for a PIN when
                    // the config flag "havePinOption" is true and for a password otherwise.
                    if (TextUtils.isEmpty(value.getText().toString())) {
                        if (swarmSocketListener != null) {
                            String message = ConfigUtils.getInstance().getMainJson().optBoolean("havePinOption",false) ? mainContainer.getContext().getString(R.string.enter_current_pin_key) : mainContainer.getContext().getString(R.string.enter_current_password_key);
                            swarmSocketListener.swarmBackendError(message);
                        }
                        return;
                    }
                    jsonData.addProperty(pageContentItem.getString("id"), value.getText().toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached only when no text field was empty.
        updateUserInformation(jsonData);
    }

    /**
     * Wraps the collected values as {"user_info": {...}} in the settings packet's params.
     */
    private void updateUserInformation(JsonObject jsonObject) {
        JsonObject params = new JsonObject();
        params.add("user_info", jsonObject);
        NotificationSettingsPacket infoPart = new NotificationSettingsPacket();
        infoPart.setParams(params);

        // A response reports success, and both socket errors and backend errors are passed on as a
        // message string.
        SwarmSocket.getInstance().send(infoPart, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> registrationResponsePacket) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmSuccess();
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(defaultErrorPacket.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                if (swarmSocketListener != null) {
                    // For backend errors the message is the details text inside the error's data.
                    swarmSocketListener.swarmBackendError(backendErrorModel.getData().getDetails());
                }
            }
        });
    }

    @Override
    protected View initViewByType(Context context, JSONObject jsonObject, boolean groupTheme) {
        // Items without "type" are treated as "text_view" and handled by the base class.
        String type = jsonObject.optString("type", "text_view");

        switch (type) {
            case "check_box_yes_no": {
                CheckBoxYesNoField checkBoxYesNoField = new CheckBoxYesNoField(context);
                checkBoxYesNoField.createView();

                checkBoxYesNoField.setFieldText(context.getString(context.getResources()
                        .getIdentifier(jsonObject.optString("title", ""), "string", context.getPackageName())));
                checkBoxYesNoField.setTag(jsonObject.optString("tag", ""));
                try {
                    // The starting choice is read from the user information JSON under the item's
                    // "id"; if "id" is missing the JSONException is caught and neither button is
                    // set.
                    boolean isYes = UserInformation.getInstance().getUserInformationJson().get(jsonObject.getString("id")).getAsBoolean();
                    checkBoxYesNoField.setRadioButtonYesChecked(isYes);
                    // Both buttons are set explicitly so exactly one of yes and no starts checked.
                    checkBoxYesNoField.setRadioButtonNoChecked(!isYes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return checkBoxYesNoField;
            }
            default:
                // Every type other than check_box_yes_no is built by BasePage.
                return super.initViewByType(context, jsonObject, groupTheme);
        }
    }
}
