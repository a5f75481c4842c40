/*
 * Builds the time out form from a JSON description and sends the chosen time out to the server as
 * a SelfExclusionPacket. buildPage adds one GroupItem per "groups" entry and one view per "items"
 * entry, and wires the period spinner to show a custom day input when its "other" choice is
 * picked. Pressing confirm starts the loader, and getFieldValues walks the stored JSON again,
 * reads the rendered views by tag and builds the request. A period of -1 takes its value from the
 * custom day field, and an empty field stops the loader and shows an error instead of sending.
 */
package com.renbevia.common.profile.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In Time Out page we init our views by JSONObject.
 */


public class TimeOutPage extends BasePage {

    /**
     * Set in buildPage and searched by tag in getFieldValues, so buildPage must run before confirm
     * is pressed.
     */
    private LinearLayout mainContainer;
    /**
     * Kept so getFieldValues can walk the same groups and items that built the views.
     */
    private JSONObject jsonObject;
    /**
     * Target for the send results and also passed to passwordConfirmationCheck; each callback
     * checks it for null, so null means results are ignored.
     */
    private SwarmSocketListener swarmSocketListener;
    /**
     * Started on confirm and stopped in this class only when the custom day check fails.
     */
    private LoaderStartStopListener loaderStartStopListener;

    public TimeOutPage(OnItemClickListener onItemClickListener, SwarmSocketListener swarmSocketListener, LoaderStartStopListener loaderStartStopListener) {
        super(onItemClickListener);
        this.swarmSocketListener = swarmSocketListener;
        this.loaderStartStopListener = loaderStartStopListener;
    }

    @Override
    public TimeOutPage buildPage(final Context context, final JSONObject jsonObject) {
        // The cast requires an Activity whose layout holds main_container and confirm_button;
        // views are appended to whatever the container already holds.
        mainContainer = ((Activity) context).findViewById(R.id.main_container);

        this.jsonObject = jsonObject;


        final Button confirmButton = ((Activity) context).findViewById(R.id.confirm_button);
        // Unlike the self exclusion page there is no confirmation dialog: the loader starts at
        // once and values are collected straight away.
        confirmButton.setOnClickListener(v -> {
            loaderStartStopListener.startLoader();
            //confirm button click
            getFieldValues(context);
        });

        //Groups
        JSONArray groups = jsonObject.optJSONArray("groups");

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
                    // A 1 dp divider goes between grouped views but not after the last, so two
                    // items give item, divider, item.
                    final List<View> list = new ArrayList<>();
                    for (int j = 0; j < group_items.length(); j++) {
                        JSONObject group_items_JsonObject = null;
                        try {
                            group_items_JsonObject = (JSONObject) group_items.get(j);
                        } catch (JSONException e) {
                            e.getMessage();
                        }
                        if (group_items_JsonObject != null) {
                            list.add(initViewByType(context, group_items_JsonObject, true));
                            if (j != group_items.length() - 1) {
                                View view = new View(context);
                                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 1)));
                                view.setBackgroundColor(ContextCompat.getColor(context, R.color.actionbar_background_color));
                                list.add(view);
                            }
                        }
                    }
                    // The "title" holds a string resource name, looked up in the app's own package
                    // and resolved to its localized text.
                    String groupTitle = context.getString(context.getResources().getIdentifier(groupJsonObject.optString("title", ""), "string", context.getPackageName()));
                    GroupItem groupItem = new GroupItem(context, list, groupTitle);
                    groupItem.createView();
                    mainContainer.addView(groupItem);
                }
            }
        }

        // Standalone items are added after all groups, so they appear below them.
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

                // Both lookups repeat after each item is added; until the spinner tagged
                // time_out_period and the field tagged time_out_custom_day both exist the wiring
                // is skipped, and once they do, each later item sets the same listener again,
                // replacing the earlier one.
                final SpinnerFieldView spinner = mainContainer.findViewWithTag("time_out_period");
                final EditText etCustomPeriod = mainContainer.findViewWithTag("time_out_custom_day");

                if (spinner == null || spinner.getSpinner() == null || etCustomPeriod == null) {
                    continue;
                }

                // Custom period input is shown only when "other" is selected
                TextInputLayout textInputLayout = (TextInputLayout) etCustomPeriod.getParent().getParent();
                // The cast above requires the EditText's grandparent to be a TextInputLayout, as
                // when the field sits in that layout's inner frame; the listener toggles both the
                // field and its layout so the surrounding frame hides as well.
                spinner.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Compares the selected label with the localized "other" string, ignoring
                        // case, so the spinner's labels must use that same text.
                        if (spinner.getInputText().toString().equalsIgnoreCase(context.getResources().getString(R.string.other))) {
                            etCustomPeriod.setVisibility(View.VISIBLE);
                            textInputLayout.setVisibility(View.VISIBLE);
                        } else {
                            etCustomPeriod.setVisibility(View.GONE);
                            textInputLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });
            }
        }
        return this;
    }

    /**
     * Collects the selected time out values and sends them to the server.
     */
    private void getFieldValues(Context context) {
        // Groups
        final JSONArray groups = jsonObject.optJSONArray("groups");
        // Request parameters; standalone items are passed this object first, then the chosen
        // period and exc_type are added.
        final JsonObject groupSelectedObject = new JsonObject();

        // Holds the "values" entry matching a group's selection; when none is found nothing is
        // sent.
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
                            // Each grouped item's view is looked up by its "tag" and used as a
                            // SpinnerFieldView.
                            SpinnerFieldView spinnerFieldView = mainContainer.findViewWithTag(group_items_JsonObject.optString("tag"));
                            JSONArray values = group_items_JsonObject.optJSONArray("values");
                            if (values != null) {
                                try {
                                    // The spinner's selected index picks the entry in "values", so
                                    // both lists must share order: selecting the second label
                                    // reads values[1]. The break leaves only the inner loop, so
                                    // each group contributes its first item with values and a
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
                // Runs for each standalone item with the container, the listener and the request
                // object, before any period is added.
                passwordConfirmationCheck(mainContainer, item, swarmSocketListener, groupSelectedObject);
            }
        }


        if (selectedItems != null) {
            // Looked up only once a selection exists, and its text is read only when the chosen
            // period is -1.
            final EditText etCustomDay = mainContainer.findViewWithTag("time_out_custom_day");
            // A period of -1 means the user enters a custom number of days
            int period = selectedItems.optInt("period");
            // Because of the short-circuit, the custom field is checked only for period -1; an
            // empty field stops the loader, shows the fill-all-fields error and returns without
            // sending.
            if (period == -1 && TextUtils.isEmpty(etCustomDay.getText().toString())) {
                loaderStartStopListener.stopLoader();
                DialogUtils.showErrorDialog(context, context.getResources().getString(R.string.fill_all_fields));
                return;
            }
            // Example: a chosen entry with period -1 and the custom field holding "14" sends 14,
            // while an entry with period 7 sends 7 and ignores the field; the text is parsed as a
            // decimal int.
            int periodTime = period == -1 ? Integer.parseInt(etCustomDay.getText().toString()) : selectedItems.optInt("period");
            // The entry's "type" is the request key, so the key sent depends on which entry was
            // chosen.
            groupSelectedObject.addProperty(selectedItems.optString("type"), periodTime);

            //There is a case when group is not selected then exc-type is not sent
            groupSelectedObject.addProperty("exc_type", jsonObject.optInt("type"));
            sendSelfExclusion(groupSelectedObject);
        }
    }

    /**
     * Sends self exclusion to server.
     *
     * @param jsonObject request params
     */
    private void sendSelfExclusion(final JsonObject jsonObject) {
        // The time out request uses the same packet type as self exclusion, and its exc_type comes
        // from the page JSON's "type".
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
                                    // Transport-level errors pass the error packet's message to
                                    // the same callback used for backend errors.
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
                                    // Backend errors report the details taken from the response
                                    // data.
                                    swarmSocketListener.swarmBackendError(swarmMessage.getData().getDetails());
                                }
                            }
                        });
    }
}
