/*
 * Builds the main profile screen from a JSON description and handles sign-out. buildPage turns
 * each entry of "groups" into a titled GroupItem of item views separated by dividers and appends
 * it to main_container. initViewByType picks the view class by the item's "type" and fills it from
 * the UserInformation JSON. The sign-out button sends a LogoutPacket and calls the LogoutListener
 * only on a successful empty response. Items with an "action_deep_link" pass that link to the
 * inherited click listener.
 */
package com.renbevia.common.profile.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.userAuthentication.logout.Logout;
import com.renbevia.common.utils.ViewUtils;
import com.renbevia.common.utils.swarmPacket.LogoutPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePage extends BasePage {
    /**
     * Invoked without a null check once the server confirms the logout, so it must be non-null.
     */
    private LogoutListener logoutListener;
    public ProfilePage(OnItemClickListener onItemClickListener, LogoutListener logoutListener) {
        super(onItemClickListener);
        this.logoutListener = logoutListener;
    }

    @Override
    public ProfilePage buildPage(Context context, JSONObject json) {
        LinearLayout linearLayout = ((Activity) context).findViewById(R.id.main_container);

        // The sign-out button must exist in the activity layout; each buildPage call sets its
        // click listener again.
        Button btnLogout = ((Activity) context).findViewById(R.id.signOut_btn);
        btnLogout.setOnClickListener(v -> logOut(context));

        // Every group is appended to main_container, so building the page twice on the same
        // activity adds the groups twice.
        JSONArray jsonHomeGroupArray = json.optJSONArray("groups");
        for (int i = 0; i < jsonHomeGroupArray.length(); i++) {
            JSONObject jsonGroupObject = null;
            try {
                jsonGroupObject = (JSONObject) jsonHomeGroupArray.get(i);
            } catch (JSONException e) {
                e.getMessage();
            }
            if (jsonGroupObject != null) {

                JSONArray jsonItemsArray = jsonGroupObject.optJSONArray("group_items");
                if (jsonItemsArray != null) {
                    List<View> viewList = new ArrayList<>();
                    for (int j = 0; j < jsonItemsArray.length(); j++) {
                        JSONObject jsonItem = null;
                        try {
                            jsonItem = (JSONObject) jsonItemsArray.get(j);
                        } catch (JSONException e) {
                            e.getMessage();
                        }
                        if (jsonItem != null) {
                            viewList.add(initViewByType(context, jsonItem));
                            // Dividers go only between items, not after the last one, so 3 items
                            // give 5 views.
                            if (j != jsonItemsArray.length() - 1) {
                                View line = new View(context);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 1));
                                line.setLayoutParams(layoutParams);
                                line.setBackgroundColor(ContextCompat.getColor(context, R.color.actionbar_background_color));
                                viewList.add(line);
                            }
                        }
                    }
                    // Each group here carries the "title" from its JSON, or an empty title when
                    // none is given.
                    GroupItem groupItem = new GroupItem(context, viewList, jsonGroupObject.optString("title", ""));
                    groupItem.createView();
                    linearLayout.addView(groupItem);
                }
            }
        }
        return this;
    }

    private void logOut(Context context) {
        LogoutPacket logoutPacket = new LogoutPacket();
        logoutPacket.setParams(new Logout());
        SwarmSocket.getInstance().send(logoutPacket, new OnEventListener<ResponsePacket<JSONObject>, DefaultErrorPacket, BackendErrorModel>() {

            @Override
            public void publishEvent(ResponsePacket<JSONObject> jsonObjectResponsePacket) {
                // Only result code 0 with no data counts as a completed logout; any other response
                // or a socket error never reaches the listener.
                if (jsonObjectResponsePacket.getCode() == 0 && jsonObjectResponsePacket.getData() == null) {
                    logoutListener.logout();
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
            }
        });
    }

    /**
     * Builds one profile row by its "type", and unknown types return null. An item with a
     * non-empty action_deep_link becomes clickable below.
     */
    private View initViewByType(Context context, JSONObject jsonItem) {
        boolean isClickable = !TextUtils.isEmpty(jsonItem.optString("action_deep_link", ""));
        String type = jsonItem.optString("type", "text_view");
        View newView = null;

        switch (type) {
            case "text_view":
                newView = new TextView(context);
                TextView textView = (TextView) newView;
                Log.d("resource name",jsonItem.optString("title", "INVALID_FIELD") + "");

                try {
                    // The title names a string resource. If no resource has that name,
                    // getIdentifier returns 0, getString throws, and the swallowed exception
                    // leaves the TextView without text or styling.
                    textView.setText(context.getString(context.getResources().getIdentifier(jsonItem.optString("title", "INVALID_FIELD"), "string", context.getPackageName())));
                    textView.setTextColor(ContextCompat.getColorStateList(context, R.color.white_or_black));
                    textView.setTextSize(16.0f);
                    textView.setPadding(0, 40, 0, 40);
                    textView.setClickable(true);
                    textView.setFocusable(true);
                } catch (Exception e) {

                }
                break;
            case "text_with_icon_view":
                // The icon view's unread flag is set whenever the user's unread_count is not zero.
                boolean newMessage = UserInformation.getInstance().getUserInformationJson().get("unread_count").getAsInt() != 0;
                newView = new TextWithIconFieldView(context, newMessage);
                TextWithIconFieldView view = (TextWithIconFieldView) newView;
                Log.d("resource name",jsonItem.optString("title", "INVALID_FIELD") + "");
                int titleId = context.getResources().getIdentifier(jsonItem.optString("title", "INVALID_FIELD"), "string", context.getPackageName());
                // A title that names no string resource falls back to the invalid_field text.
                view.setFieldName(context.getString(titleId != 0 ? titleId : R.string.invalid_field));
                view.setSomeInfo(jsonItem.optString("subtitle",context. getString(R.string.invalid_field)));
                break;
            case "email_view":
                newView = new TitleWithSubtitleView(context);
                TitleWithSubtitleView titleWithSubtitleView = (TitleWithSubtitleView) newView;
                // The email becomes the title only when it is not null; the subtitle always shows
                // the user id with an "Id: " prefix.
                if (!UserInformation.getInstance().getUserInformationJson().get("email").isJsonNull()) {
                    titleWithSubtitleView.setTitle(UserInformation.getInstance().getUserInformationJson().get("email").getAsString());
                }
                titleWithSubtitleView.setSubTitle("Id: " + UserInformation.getInstance().getUserInformationJson().get("id").getAsString());
                titleWithSubtitleView.setPadding(0, 24, 0, 24);
                break;
            case "wallet_view":
                newView = new WalletFieldView(context);
                WalletFieldView walletFieldView = (WalletFieldView) newView;
                // The balance callback re-reads the balance and posts the change through
                // runOnUiThread, so the view is updated on the UI thread whichever thread triggers
                // it. Amount and currency are then set once from the current values.
                UserInformation.getInstance().setUpdateUserBalance(() -> ((Activity) context).runOnUiThread(() -> walletFieldView.setAmount(UserInformation.getInstance().getUserInformationJson().get("balance").getAsString())));
                walletFieldView.setAmount(UserInformation.getInstance().getUserInformationJson().get("balance").getAsString());
                walletFieldView.setCurrency(UserInformation.getInstance().getUserInformationJson().get("currency").getAsString());
                break;
        }
        if (newView != null) {
            if (isClickable) {
                // Clickable rows get the theme's selectableItemBackground as touch feedback. The
                // TypedArray is recycled after its resource id is read, and a click passes the
                // item's deep link to onItemClickListener.
                TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
                int backgroundResource = typedArray.getResourceId(0, 0);
                newView.setBackgroundResource(backgroundResource);
                typedArray.recycle();
                newView.setOnClickListener(view -> onItemClickListener.onItemClick(jsonItem.optString("action_deep_link")));
            }
            // These run after the switch, so they override the flags set on text_view rows: a row
            // is interactive only when it has a deep link.
            newView.setFocusable(isClickable);
            newView.setClickable(isClickable);
        }
        return newView;
    }
}
