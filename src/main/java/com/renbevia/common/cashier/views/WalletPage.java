/*
 * Builds the wallet screen from a JSON description. Each entry of "pages" becomes a scrolling
 * column of groups: each group is built from its "group_items" through initViewByType, and an
 * optional action button is added at the end. The columns go into a ViewPager tied to a TabLayout.
 * The transfer tab's switch and amount field are then found by their tags, and the amount field's
 * button fills in the whole balance of the chosen side. A "transfer" action checks the entered
 * amount against the balances held in UserInformation, then sends a transfer packet over the Swarm
 * socket and reports the outcome through the socket listener.
 */
package com.renbevia.common.cashier.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.cashier.interfaces.OnBackPressedListener;
import com.renbevia.common.profile.adapters.TabPagerAdapter;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.views.BasePage;
import com.renbevia.common.profile.views.GroupItem;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.ViewUtils;
import com.renbevia.common.utils.swarmPacket.TransferPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletPage extends BasePage {

    /**
     * Only checked for null: when it is absent, the action button gets no click handler, so no
     * transfer can start from it.
     */
    private ActionClickListener actionClickListener;
    private OnBackPressedListener onBackPressedListener;
    private SwarmSocketListener swarmSocketListener;
    /**
     * Started before the amount check. In this class it is stopped only when the check rejects the
     * amount.
     */
    private LoaderStartStopListener loaderStartStopListener;

    /**
     * Kept so that getViews can search the built views by tag after buildPage.
     */
    private LinearLayout mainContainer;
    /**
     * The amount field of the transfer tab. It is set while building and again by getViews, which
     * finds it by tag.
     */
    private EditTextWithButtonView amountEditText = null;
    private SwitchView transferSwitchView = null;
    /**
     * The whole configuration given to buildPage. getViews reads it again to find the tags of the
     * transfer tab's items.
     */
    private JSONObject jsonObject;

    public WalletPage(ActionClickListener actionClickListener, OnItemClickListener itemClickListener, OnBackPressedListener onBackPressedListener, SwarmSocketListener swarmSocketListener, LoaderStartStopListener loaderStartStopListener) {
        super(itemClickListener);
        this.actionClickListener = actionClickListener;
        this.onBackPressedListener = onBackPressedListener;
        this.swarmSocketListener = swarmSocketListener;
        this.loaderStartStopListener = loaderStartStopListener;
    }

    @Override
    public WalletPage buildPage(Context context, JSONObject pagesJson) {
        // The context must be an Activity whose layout has main_container holding tabLayout and
        // viewpager.
        mainContainer = (LinearLayout) ((Activity) context).findViewById(R.id.main_container);
        TabLayout tabLayout = mainContainer.findViewById(R.id.tabLayout);
        ViewPager viewPager = mainContainer.findViewById(R.id.viewpager);
        jsonObject = pagesJson;
        // get pages json array
        JSONArray pagesJsonArray = null;
        try {
            pagesJsonArray = pagesJson.getJSONArray("pages");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing "pages" value makes the method return null, which callers must handle.
        if (pagesJsonArray == null) return null;

        List<ScrollView> scrollViews = new ArrayList<>();

        // loop to get pages
        for (int i = 0; i < pagesJsonArray.length(); i++) {
            // get page json object
            JSONObject page = null;
            try {
                page = pagesJsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray groupsJsonArray = null;
            try {
                groupsJsonArray = page.getJSONArray("groups");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            for (int index = 0; index < groupsJsonArray.length(); index++) {
                // get group json object
                JSONObject group = null;
                try {
                    group = groupsJsonArray.getJSONObject(index);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray groupItemsJSONArray = null;
                try {
                    groupItemsJSONArray = group.getJSONArray("group_items");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                List<View> viewList = new ArrayList<>();

                // loop to add group items
                for (int j = 0; j < groupItemsJSONArray.length(); j++) {
                    JSONObject jsonObject = null;

                    try {
                        jsonObject = (JSONObject) groupItemsJSONArray.get(j);
                    } catch (JSONException e) {
                        e.getMessage();
                    }
                    // Group items that are not JSON objects are skipped.
                    if (jsonObject == null) { continue; }
                    // check component type
                    if (jsonObject.optString("type").equals("edit_text_with_button_view")) {
                        if (jsonObject.has("tag")) {
                            // Only an amount field tagged "tranfer_edit_text" gets the user's
                            // "currency_name" written into its "subtitle" before the view is
                            // built, and only when the user information holds that key.
                            if (jsonObject.optString("tag").equals("tranfer_edit_text")) {
                                if (UserInformation.getInstance().getUserInformationJson() != null && UserInformation.getInstance().getUserInformationJson().has("currency_name")) {
                                    try {
                                        // This changes the configuration object itself, so the
                                        // subtitle stays in it for any later reads.
                                        jsonObject.put("subtitle", UserInformation.getInstance().getUserInformationJson().get("currency_name").getAsString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Every edit_text_with_button_view item is assigned here, so with several
                        // such items the field holds the last one built. Each of them gets the
                        // maximum-amount button handler.
                        amountEditText = (EditTextWithButtonView) initViewByType(context, jsonObject, false);
                        if (amountEditText != null) {
                            // The button copies the whole balance of the selected source side into
                            // the field.
                            amountEditText.setTextButtonClickListener(view -> {
                                setMaximumAmount();
                            });
                            viewList.add(amountEditText);
                        }
                    } else viewList.add(initViewByType(context, jsonObject, false));

                    // add divider
                    if (!page.optBoolean("no_dividers", false)) {
                        // Unless the page sets "no_dividers", a full-width 1 dp line follows every
                        // item, including the last one in the group.
                        View viewDivider = new View(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 1));
                        viewDivider.setLayoutParams(layoutParams);
                        viewDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.white_or_black_10));
                        viewList.add(viewDivider);
                    }
                }

                GroupItem groupItem;
                // Groups on the page at index 1 get an extra 370 dp size, converted to pixels;
                // groups on other pages use the plain constructor.
                if (i == 1) {
                    groupItem = new GroupItem(context, viewList, "", ViewUtils.dpToPx(context, 370));
                } else  {
                    groupItem = new GroupItem(context, viewList, "");
                }

                // createView builds the group's children from viewList before the group is added
                // to the column.
                groupItem.createView();
                linearLayout.addView(groupItem);
            }

            // add action button
            JSONObject actionButtonJson = page.optJSONObject("action_button");
            if (actionButtonJson != null) {
                ActionButton actionButton = new ActionButton(context);
                // The button label is the string resource named by "action_btn_text".
                actionButton.setBtnText(context.getString(context.getResources().getIdentifier(actionButtonJson.optString("action_btn_text"), "string", context.getPackageName())));
                if (actionClickListener != null) {
                    actionButton.setClickListener(view -> {
                        // Only an action_type of "transfer", in any case, does anything on click;
                        // other types leave the button inert.
                        if (actionButtonJson.optString("action_type").toLowerCase().equals("transfer")) {
                            sendTransfer(context);
                        }
                    });
                }
                linearLayout.addView(actionButton);
            }

            // Each page's column is wrapped in a ScrollView so that a long form can scroll inside
            // its pager page.
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(linearLayout);
            scrollViews.add(scrollView);
        }

        // set pages to view pager
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(scrollViews);
        // The adapter gets the scroll views in page order, so tab i shows page i.
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // A second pass over the same pages sets each tab's text from the resource named by its
        // "title". It relies on one tab per page entry, matching scrollViews.
        for (int i = 0; i < pagesJsonArray.length(); i++) {
            JSONObject page = null;
            try {
                page = pagesJsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String tabTitle = context.getString(context.getResources().getIdentifier(page.optString("title", ""), "string", context.getPackageName()));
            tabLayout.getTabAt(i).setText(tabTitle);
        }
        // Runs after every view is attached under mainContainer, so the tag lookups can find them.
        getViews();

        return this;
    }

    /**
     * Scans only pages whose title key is "transfer_tab_key". In their groups it takes the items
     * of type switch_view and edit_text_with_button_view, and looks up the views in mainContainer
     * by each item's "tag". findViewWithTag returns null when no view has that tag, so either
     * field can stay null.
     */
    private void getViews() {
        JSONArray pagesJsonArray = null;
        try {
            pagesJsonArray = jsonObject.getJSONArray("pages");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (pagesJsonArray == null) return;

        for (int i = 0; i < pagesJsonArray.length(); i++) {
            // get page json object
            JSONObject page = null;
            try {
                page = pagesJsonArray.getJSONObject(i);
                // Pages with any other title are skipped before their groups are read.
                if (!page.getString("title").equals("transfer_tab_key")) {
                    continue;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray groupsJsonArray = null;
            try {
                groupsJsonArray = page.getJSONArray("groups");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            for (int index = 0; index < groupsJsonArray.length(); index++) {
                // get group json object
                JSONObject group = null;
                try {
                    group = groupsJsonArray.getJSONObject(index);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray groupItemsJSONArray = null;
                try {
                    groupItemsJSONArray = group.getJSONArray("group_items");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // find the transfer switch and amount views by their tags
                for (int j = 0; j < groupItemsJSONArray.length(); j++) {
                    JSONObject groupItemObject = null;

                    try {
                        groupItemObject = groupItemsJSONArray.getJSONObject(j);
                        if (groupItemObject.optString("type").equals("switch_view")) {
                            transferSwitchView = (SwitchView) mainContainer.findViewWithTag(groupItemObject.optString("tag"));
                        }
                        if (groupItemObject.optString("type").equals("edit_text_with_button_view")) {
                            amountEditText = (EditTextWithButtonView) mainContainer.findViewWithTag(groupItemObject.optString("tag"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads "balance" when the switch is in its first state and "casino_balance" otherwise, and
     * writes that value into the amount field as a string. A missing or JSON-null value leaves
     * "0.0". For example, with the switch flipped and casino_balance 12.5, the field gets "12.5".
     */
    private void setMaximumAmount() {
        // Looks the views up again by tag when either reference is missing.
        if (transferSwitchView == null || amountEditText == null) getViews();

        String amount = "0.0";
        String balanceKey;
        if (transferSwitchView.isFirstSelected()) {
            balanceKey = "balance";
        } else  balanceKey = "casino_balance";
        // Checks both for an absent key (Java null) and for the JSON null literal, whose toString
        // is "null".
        if (UserInformation.getInstance().getUserInformationJson().get(balanceKey) != null && !UserInformation.getInstance().getUserInformationJson().get(balanceKey).toString().equals("null")) {
            amount = UserInformation.getInstance().getUserInformationJson().get(balanceKey).getAsString();
        }

        amountEditText.setEditTextAmount(amount);
    }

    /**
     * Does nothing while the field is empty. Otherwise it parses the amount as a float, starts the
     * loader and checks the amount against the selected balance. For example, with a balance of
     * 50, an input of 60 is rejected with a dialog, while an input of 20 goes on to transferCall.
     */
    private void sendTransfer(Context context) {
        if (transferSwitchView == null || amountEditText == null) getViews();

        if (!TextUtils.isEmpty(amountEditText.getEditTextAmountValue())) {
            float currentAmount;
            if (transferSwitchView.isFirstSelected()) {
                currentAmount = UserInformation.getInstance().getUserInformationJson().get("balance").getAsFloat();
            } else {
                // An absent or JSON-null casino_balance counts as 0, so with it every transfer
                // from the casino side is rejected, since the minimum amount is 1.
                JsonElement jsonElement = UserInformation.getInstance().getUserInformationJson().get("casino_balance");
                if (jsonElement != null && !jsonElement.toString().equals("null")) {
                    currentAmount = jsonElement.getAsFloat();
                } else currentAmount = 0;
            }
            float edtAmount = Float.parseFloat(amountEditText.getEditTextAmountValue());

            if (loaderStartStopListener != null) loaderStartStopListener.startLoader();

            // Amounts below 1 are rejected, as are amounts above the current balance. An amount
            // equal to the balance passes.
            if (edtAmount < 1 || currentAmount < edtAmount) {
                if (loaderStartStopListener != null) loaderStartStopListener.stopLoader();
                DialogUtils.showConfirmationDialog(context, "", context.getString(R.string.you_can_not_do_transfer), null, null);
            } else {
                // Reads the switch state again to choose the direction, the same state the balance
                // check used.
                transferCall(transferSwitchView.isFirstSelected(), edtAmount);
            }
        }
    }

    /**
     * The direction follows the switch: the first state moves funds from Sport to Casino, the
     * other state from Casino to Sport, with the amount sent as a number. The packet goes over the
     * shared Swarm socket. When swarmSocketListener is set, success is reported as swarmSuccess
     * and both kinds of error as swarmBackendError with a message.
     */
    private void transferCall(boolean isFirst, float amount) {
        JsonObject transferParam = new JsonObject();
        if (isFirst) {
            transferParam.addProperty("from_product", "Sport");
            transferParam.addProperty("to_product", "Casino");
        } else {
            transferParam.addProperty("from_product", "Casino");
            transferParam.addProperty("to_product", "Sport");
        }
        transferParam.addProperty("amount", amount);

        TransferPacket transferPacket = new TransferPacket();
        transferPacket.setParams(transferParam);

        SwarmSocket.getInstance().send(transferPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> packet) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmSuccess();
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                // Socket-level errors pass the packet's message, while backend errors below pass
                // the details from their data.
                if (swarmSocketListener != null) swarmSocketListener.swarmBackendError(defaultErrorPacket.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                if (swarmSocketListener != null) swarmSocketListener.swarmBackendError(backendErrorModel.getData().getDetails());
            }
        });
    }
}
