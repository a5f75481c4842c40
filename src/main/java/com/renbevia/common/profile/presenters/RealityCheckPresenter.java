/*
 * Builds the reality check page from the "reality_check" page config and converts the view's
 * period choices into second counts. The constructor creates a RealityCheckPageManager with this
 * presenter as its callback target and builds the page at once. onPagesCreated, onPageChanged and
 * showError relay page events to the OnViewChangeListener, and skip them when it is null.
 * initTimeList fills periodsList from an adapter's labels, and getSelectedPertiodByPosition reads
 * values back by adapter position, so the list must be filled first. updateUserActiveTime sends a
 * value to the server and reports the result through SwarmSocketListener.
 */
package com.renbevia.common.profile.presenters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.renbevia.common.R;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.managers.RealityCheckPageManager;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.view.viewBuilder.Page;
import com.renbevia.common.utils.swarmPacket.UpdateUserActiveTimePacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RealityCheckPresenter extends BaseProfilePresenter {
    private Context context;
    private OnViewChangeListener viewChangeListener;
    private SwarmSocketListener swarmSocketListener;
    private final String PAGE_NAME_REALITY_CHECK = "reality_check";
    private ArrayList<Integer> periodsList = new ArrayList<>();

    public RealityCheckPresenter(Context context, OnViewChangeListener viewChangeListener, PageValidListener pageValidListener, OnItemClickListener onItemClickListener, SwarmSocketListener swarmSocketListener) {
        this.viewChangeListener = viewChangeListener;
        this.swarmSocketListener = swarmSocketListener;
        this.context = context;
        pageManager = new RealityCheckPageManager(getCurrentPage(PAGE_NAME_REALITY_CHECK), context, this, pageValidListener, onItemClickListener);
        pageManager.buildPage();
    }

    @Override
    public void onPagesCreated(List<Page> pages) {
        if (viewChangeListener != null){
            // The action button starts enabled only when the page config sets
            // is_action_btn_enabled to true; a missing key counts as false.
            viewChangeListener.onViewCreated(getCurrentPage(PAGE_NAME_REALITY_CHECK).optBoolean("is_action_btn_enabled", false));
        }
    }

    @Override
    public void onPageChanged(int i, String text, boolean isTimerPage, boolean showActionButton) {
        if (viewChangeListener != null){
            viewChangeListener.onPageChangeListener(i, text, isTimerPage, showActionButton);
        }
    }

    @Override
    public void showError(String errMessage) {
        if (viewChangeListener != null){
            viewChangeListener.showError(errMessage);
        }
    }

    /**
     * Sends activeTime unchanged as the "active_time" param. Success and both kinds of error go to
     * swarmSocketListener, and only when it is non-null.
     */
    public void updateUserActiveTime(int activeTime){
        JsonObject params = new JsonObject();
        params.addProperty("active_time", activeTime);

        UpdateUserActiveTimePacket updateUserActiveTimePacket = new UpdateUserActiveTimePacket();
        updateUserActiveTimePacket.setParams(params);

        SwarmSocket.getInstance().send(updateUserActiveTimePacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
               if (swarmSocketListener != null){
                   swarmSocketListener.swarmSuccess();
               }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket swarmErrorModel) {
                if (swarmSocketListener != null){
                    // Socket-level errors use the same swarmBackendError callback as backend
                    // errors, so the listener gets only a message and cannot tell the two apart.
                    swarmSocketListener.swarmBackendError(swarmErrorModel.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                if (swarmSocketListener != null){
                    swarmSocketListener.swarmBackendError(backendErrorModel.getData().getResulText());
                }
            }
        });
    }

    // Converts adapter labels like "<number> <unit>" into seconds; the "no limit" entry maps to 0
    public void initTimeList(ArrayAdapter<String> periodsAdapter) {
        for (int i = 0; i < periodsAdapter.getCount(); i++) {
            // requireNonNull turns a null adapter item into a NullPointerException. Each label is
            // compared with the no_limit resource string.
            if (Objects.requireNonNull(periodsAdapter.getItem(i)).equals(context.getString(R.string.no_limit))){
                periodsList.add(0);
            } else {
                // A label is split on single spaces: the first word is parsed as an integer and
                // the second is compared with the mins resource. A label with no space throws
                // ArrayIndexOutOfBoundsException, and a non-numeric first word throws
                // NumberFormatException.
                String[] period = Objects.requireNonNull(periodsAdapter.getItem(i)).split(" ");
                int seconds;
                // Example: a count of 15 followed by the mins string gives 15 × 60 = 900. Any
                // other unit is treated as hours, so a count of 2 gives 2 × 3600 = 7200.
                if (period[1].equals(context.getString(R.string.mins))) {
                    seconds = (int) TimeUnit.MINUTES.toSeconds(Integer.parseInt(period[0]));
                } else {
                    seconds = (int) TimeUnit.HOURS.toSeconds(Integer.parseInt(period[0]));
                }
                // Entries are appended in adapter order, so index i matches adapter position i
                // when the list starts out empty.
                periodsList.add(seconds);
            }
        }
    }

    /**
     * Returns the field itself rather than a copy, so changes made by callers affect later
     * position lookups.
     */
    public ArrayList<Integer> getPeriodsList() {
        return periodsList;
    }

    public int getSelectedPertiodByPosition(int selectedPosition){
        // Throws IndexOutOfBoundsException for a position past the filled list, for example one
        // read before initTimeList has run.
        return periodsList.get(selectedPosition);
    }
}
