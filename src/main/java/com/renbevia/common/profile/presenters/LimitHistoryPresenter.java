/*
 * Fetches the user's limit change history for a time range and hands it to an
 * OnLimitHistoryListener as a list of LimitHistoryItem. Listeners are supplied through setters
 * rather than the constructor. The response handlers call the history listener directly, so
 * setOnLimitHistoryListener must be called before getLimitHistory's response arrives.
 */
package com.renbevia.common.profile.presenters;

import com.renbevia.common.profile.listeners.OnLimitHistoryListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.model.LimitHistoryItem;
import com.renbevia.common.utils.swarmPacket.LimitHistoryPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LimitHistoryPresenter {

    private final String PAGE_NAME_LIMIT_HISTORY = "limit_history";
    private OnViewChangeListener viewChangeListener;
    private OnLimitHistoryListener onLimitHistoryListener;

    public void setViewChangeListener(OnViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    public void setOnLimitHistoryListener(OnLimitHistoryListener onLimitHistoryListener){
        this.onLimitHistoryListener = onLimitHistoryListener;
    }

    /**
     * The two bounds go into the request unchanged as from_date and to_date, with no unit
     * conversion or ordering check here.
     */
    public void getLimitHistory(long fromDate, long toDate) {

        LimitHistoryPacket limitHistoryPacket = new LimitHistoryPacket();

        JsonObject object = new JsonObject();
        object.addProperty("from_date", fromDate);
        object.addProperty("to_date", toDate);

        limitHistoryPacket.setParams(object);

        SwarmSocket.getInstance().send(limitHistoryPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> payload) {
                // Each handler first runs the base OnEventListener behaviour, then forwards the
                // result to the history listener.
                super.publishEvent(payload);
                // details must be present and must be a JSON array, since getAsJsonArray throws
                // otherwise. Gson maps each element into one LimitHistoryItem and keeps the
                // server's order, so an empty array still produces a callback, with an empty list.
                JsonArray details = payload.getData().get("details").getAsJsonArray();
                List<LimitHistoryItem> limitHistoryItemList = new ArrayList<>();
                for (int i = 0; i < details.size(); i++) {
                    JsonElement limitHistoryObj = details.get(i);
                    Gson gson = new Gson();
                    LimitHistoryItem limitHistoryItem = gson.fromJson(limitHistoryObj, LimitHistoryItem.class);
                    limitHistoryItemList.add(limitHistoryItem);
                }
                onLimitHistoryListener.swarmSuccess(limitHistoryItemList);
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPayload) {
                super.onSwarmError(errorPayload);
                onLimitHistoryListener.swarmBackendError(errorPayload.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel errorPayload) {
                super.onBackendError(errorPayload);
                // Backend failures report the result text and socket failures the packet message,
                // both through swarmBackendError.
                onLimitHistoryListener.swarmBackendError(errorPayload.getData().getResulText());
            }
        });
    }
}
