/*
 * Builds the self exclusion form from a JSON description and sends the chosen exclusion to the
 * server. buildPage looks up the activity's main container and confirm button, adds one GroupItem
 * per entry of "groups" and one view per entry of "items", and keeps the JSON. After the user
 * confirms in a dialog, getFieldValues walks the same JSON again, finds each rendered view by its
 * "tag" and assembles a Gson JsonObject. sendSelfExclusion wraps that object in a
 * SelfExclusionPacket, sends it over the shared SwarmSocket and reports the outcome to the
 * SwarmSocketListener.
 */
package com.renbevia.common.profile.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.ViewUtils;
import com.renbevia.common.utils.swarmPacket.SelfExclusionPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In Self Exclusion page we init our views by JSONObject.
 */


public class SelfExclusionPage extends BasePage {
    /**
     * Set in buildPage and searched by tag in getFieldValues, so buildPage must run before the
     * confirm button can be pressed.
     */
    private LinearLayout mainContainer;
    /**
     * The description given to buildPage, read again in getFieldValues so values are collected
     * from the same groups and items that built the views.
     */
    private JSONObject jsonObject;
    /**
     * Receives the send results and is also handed to passwordConfirmationCheck; every callback
     * checks it for null, so a null listener means results are dropped.
     */
    private SwarmSocketListener swarmSocketListener;
    /**
     * Its loader is started when the user confirms, before any values are collected.
     */
    private LoaderStartStopListener loaderStartStopListener;

    public SelfExclusionPage(OnItemClickListener onItemClickListener, SwarmSocketListener swarmSocketListener, LoaderStartStopListener loaderStartStopListener) {
        super(onItemClickListener);
        this.swarmSocketListener = swarmSocketListener;
        this.loaderStartStopListener = loaderStartStopListener;
    }

    @Override
    public SelfExclusionPage buildPage(final Context context, final JSONObject jsonObject) {

        // The cast requires the context to be an Activity whose layout holds main_container and
        // confirm_button; views are appended to whatever the container already holds.
        mainContainer = ((Activity) context).findViewById(R.id.main_container);

        this.jsonObject = jsonObject;

        final Button confirmButton = ((Activity) context).findViewById(R.id.confirm_button);
        // Pressing confirm only opens a dialog; cancel does nothing, and OK starts the loader
        // before collecting values, since collection ends in an asynchronous send.
        confirmButton.setOnClickListener(v -> DialogUtils.showConfirmationDialog(context,
                context.getResources().getString(R.string.confirm),
                context.getResources().getString(R.string.are_you_sure_set_self_exclusion),
                v1 -> {
                    //cancel button click
                },
                v12 -> {
                    //ok button click
                    loaderStartStopListener.startLoader();
                    getFieldValues();
                }));

        //Groups
        JSONArray groups = jsonObject.optJSONArray("groups");

        // The description must contain a "groups" array; entries that cannot be read leave
        // groupJsonObject null and are skipped.
        for (int i = 0; i < groups.length(); i++) {
            JSONObject groupJsonObject = null;
            try {
                groupJsonObject = (JSONObject) groups.get(i);
            } catch (JSONException e) {
                e.getMessage();
            }
            if (groupJsonObject != null) {
                JSONArray group_items = groupJsonObject.optJSONArray("group_items");
                if (group_items != null) {
                    // Collects the group's field views with a 1 dp divider between neighbours but
                    // not after the last: three items give item, divider, item, divider, item,
                    // five views in all.
                    final List<View> list = new ArrayList<>();
                    for (int j = 0; j < group_items.length(); j++) {
                        JSONObject group_items_JsonObject = null;
                        try {
                            group_items_JsonObject = (JSONObject) group_items.get(j);
                        } catch (JSONException e) {
                            e.getMessage();
                        }

                        if (group_items_JsonObject != null) {
                            // Grouped items pass true to initViewByType, while the standalone
                            // items further down pass false.
                            list.add(initViewByType(context, group_items_JsonObject, true));
                            if (j != group_items.length() - 1) {
                                View view = new View(context);
                                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 1)));
                                view.setBackgroundColor(ContextCompat.getColor(context, R.color.actionbar_background_color));
                                list.add(view);
                            }
                        }
                    }
                    // The group's "title" holds a string resource name, resolved to an id in the
                    // app's own package and then to the localized text shown on the GroupItem.
                    String groupTitle = context.getString(context.getResources().getIdentifier(groupJsonObject.optString("title", ""), "string", context.getPackageName()));
                    GroupItem groupItem = new GroupItem(context, list, groupTitle);
                    groupItem.createView();
                    mainContainer.addView(groupItem);
                }
            }
        }

        // Standalone items are added after the loop over groups, so they appear below every group
        // in the container.
        JSONArray items = jsonObject.optJSONArray("items");

        for (int i = 0; i < items.length(); i++) {
            JSONObject itemJsonObject = null;
            try {
                itemJsonObject = (JSONObject) items.get(i);
            } catch (JSONException e) {
                e.getMessage();
            }
            if (itemJsonObject != null) {
                mainContainer.addView(initViewByType(context, itemJsonObject, false));
            }
        }
        return this;
    }

    /**
     *  Collects the selected self exclusion values and sends them to the server.
     */
    private void getFieldValues() {
        // Groups
        final JSONArray groups = jsonObject.optJSONArray("groups");
        // Request parameters; the standalone items are passed this object first, then the chosen
        // group value and exc_type are added to it.
        final JsonObject groupSelectedObject = new JsonObject();

        // Holds the "values" entry matching a group's selection; stays null when no group yields
        // one, and then nothing is sent.
        JSONObject selectedItems = null;

        for (int i = 0; i < groups.length(); i++) {
            JSONObject groupJsonObject = null;
            try {
                groupJsonObject = (JSONObject) groups.get(i);
            } catch (JSONException e) {
                e.getMessage();
            }
            if (groupJsonObject != null) {
                JSONArray group_items = groupJsonObject.optJSONArray("group_items");
                if (group_items != null) {
                    for (int j = 0; j < group_items.length(); j++) {
                        JSONObject group_items_JsonObject = null;
                        try {
                            group_items_JsonObject = (JSONObject) group_items.get(j);
                        } catch (JSONException e) {
                            e.getMessage();
                        }

                        if (group_items_JsonObject != null) {
                            // The view built for this item is found by its "tag" and used as a
                            // SpinnerFieldView, so grouped items that carry "values" must have
                            // produced spinners.
                            SpinnerFieldView spinnerFieldView = mainContainer.findViewWithTag(group_items_JsonObject.optString("tag"));
                            JSONArray values = group_items_JsonObject.optJSONArray("values");
                            if (values != null) {
                                try {
                                    // The spinner's selected index picks the entry in "values", so
                                    // both lists must share the same order: selecting the third
                                    // label reads values[2]. The break leaves only the inner loop,
                                    // so each group contributes its first item with values and a
                                    // later group overwrites an earlier one; an index outside
                                    // "values" is printed and the next item is tried.
                                    selectedItems = values.getJSONObject(spinnerFieldView.getSelectedItemIndex());
                                    break;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        JSONArray items = jsonObject.optJSONArray("items");

        //Basic information fields
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = null;
            try {
                item = (JSONObject) items.get(i);
            } catch (JSONException e) {
                e.getMessage();
            }
            if (item != null) {
                // Called for each standalone item with the container, the listener and the request
                // object, before any group value is added.
                passwordConfirmationCheck(mainContainer, item, swarmSocketListener, groupSelectedObject);
            }
        }

        if (selectedItems != null) {
            // The entry's "type" names the request key and its "period" the value, so an entry
            // with type "a" and period 7 adds "a": 7; a missing period reads as 0.
            groupSelectedObject.addProperty(selectedItems.optString("type"), selectedItems.optInt("period"));

            //There is a case when group is not selected then exc-type is not sent
            groupSelectedObject.addProperty("exc_type", jsonObject.optInt("type"));
            // Reached only when a group selection was found.
            sendSelfExclusion(groupSelectedObject);
        }
    }

    /**
     * Sends self exclusion to server.
     *
     * @param jsonObject request params
     */
    private void sendSelfExclusion(final JsonObject jsonObject) {
        // Each call builds a fresh packet carrying the collected parameters.
        SelfExclusionPacket selfExclusionPacket = new SelfExclusionPacket();
        selfExclusionPacket.setParams(jsonObject);
        SwarmSocket.getInstance()
                .send(selfExclusionPacket,
                new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {

                    /**
                     * Handles backend success
                     * @param swarmMessage is response json
                     */
                    @Override
                    public void publishEvent(ResponsePacket<JsonObject> swarmMessage) {
                        //Notify listener that swarm request is success.
                        if (swarmSocketListener != null) {
                            swarmSocketListener.swarmSuccess();
                        }

                    }

                    /**
                     * Handles swarm error
                     * @param swarmMessage is cause object
                     */
                    @Override
                    public void onSwarmError(DefaultErrorPacket swarmMessage) {
                        //Notify listener that swarm request is error.
                        if (swarmSocketListener != null) {
                            // Transport-level errors pass the error packet's message to the same
                            // callback used for backend errors.
                            swarmSocketListener.swarmBackendError(swarmMessage.getMessage());
                        }

                    }

                    /**
                     * Handles backend error
                     * @param swarmMessage is cause object
                     */
                    @Override
                    public void onBackendError(BackendErrorModel swarmMessage) {
                        //Notify listener that swarm request is error.
                        if (swarmSocketListener != null) {
                            // Backend errors report the details taken from the response data.
                            swarmSocketListener.swarmBackendError(swarmMessage.getData().getDetails());
                        }

                    }

                });
    }
}
