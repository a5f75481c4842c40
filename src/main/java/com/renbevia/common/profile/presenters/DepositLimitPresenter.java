/*
 * Reads and updates the user's deposit limits through the shared SwarmSocket. Reading reports a
 * parsed DepositLimit to the DepositLimitListener. Both setter methods report only success or an
 * error string to the separate SwarmSocketListener, so a screen that sets limits and then wants
 * fresh values must call getUserDepositLimits again itself. Every response handler checks its own
 * listener for null and drops the result when that listener is absent.
 */
package com.renbevia.common.profile.presenters;

import com.renbevia.common.cashier.model.DepositLimit;
import com.renbevia.common.cashier.model.DepositLimitsParam;
import com.renbevia.common.cashier.model.Limits;
import com.renbevia.common.profile.listeners.DepositLimitListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.utils.swarmPacket.GetDepositLimitPacket;
import com.renbevia.common.utils.swarmPacket.SetDepositLimitPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DepositLimitPresenter {

    /**
     * Receives the results of getUserDepositLimits only.
     */
    private DepositLimitListener depositLimitListener;
    /**
     * Receives the results of the two set methods only.
     */
    private SwarmSocketListener swarmSocketListener;

    public DepositLimitPresenter(DepositLimitListener depositLimitListener, SwarmSocketListener swarmSocketListener) {
        this.depositLimitListener = depositLimitListener;
        this.swarmSocketListener = swarmSocketListener;
    }

    /**
     * Asks for the limits of type deposit. Gson maps the response's details member onto
     * DepositLimit, so the field names in that object must match DepositLimit's.
     */
    public void getUserDepositLimits() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "deposit");

        GetDepositLimitPacket getLossLimitPacket = new GetDepositLimitPacket();
        getLossLimitPacket.setParams(jsonObject);

        SwarmSocket.getInstance().send(getLossLimitPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> payload) {
                if (depositLimitListener != null) {
                    Gson gson = new Gson();
                    // If the response has no details member, get returns null and Gson's fromJson
                    // yields null, so the listener can receive a null DepositLimit.
                    JsonElement details = payload.getData().get("details");
                    DepositLimit limits = gson.fromJson(details, DepositLimit.class);
                    depositLimitListener.onSwarmSuccess(limits);
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPayload) {
                if (depositLimitListener != null) {
                    depositLimitListener.onSwarmBackendError(errorPayload.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel errorPayload) {
                if (depositLimitListener != null) {
                    // Backend errors report the result text here, while the socket-error branch
                    // reports the packet's message.
                    depositLimitListener.onSwarmBackendError(errorPayload.getData().getResulText());
                }
            }
        });
    }

    /**
     * Sends a single limit entry holding the weekly amount and the code 3L, the same code
     * setUserDepositLimit uses for its weekly entry. No daily or monthly entries are included in
     * this request.
     */
    public void setUserWeeklyDepositLimit(Long weeklyLimit) {

        List<Limits> limitsList = new ArrayList<>();
        limitsList.add(new Limits(weeklyLimit, 3L));

        DepositLimitsParam depositLimitsParam = new DepositLimitsParam(limitsList);

        SetDepositLimitPacket getLossLimitPacket = new SetDepositLimitPacket();
        getLossLimitPacket.setParams(depositLimitsParam);

        SwarmSocket.getInstance().send(getLossLimitPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> payload) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmSuccess();
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPayload) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(errorPayload.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel errorPayload) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(errorPayload.getData().getResulText());
                }
            }
        });
    }

    /**
     * Sends all three amounts in one request, each tagged with its own code: daily 2L, weekly 3L,
     * monthly 4L. The entries are added to the params list in that order.
     */
    public void setUserDepositLimit(Long dailyLimit, Long weeklyLimit, Long monthlyLimit) {

        List<Limits> limitsList = new ArrayList<>();
        limitsList.add(new Limits(dailyLimit, 2L));
        limitsList.add(new Limits(weeklyLimit, 3L));
        limitsList.add(new Limits(monthlyLimit, 4L));

        DepositLimitsParam depositLimitsParam = new DepositLimitsParam(limitsList);

        SetDepositLimitPacket getLossLimitPacket = new SetDepositLimitPacket();
        getLossLimitPacket.setParams(depositLimitsParam);

        // Handled the same way as the weekly setter: success carries no data, and both error kinds
        // reach swarmBackendError as plain strings.
        SwarmSocket.getInstance().send(getLossLimitPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> payload) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmSuccess();
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPayload) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(errorPayload.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel errorPayload) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(errorPayload.getData().getResulText());
                }
            }
        });
    }
}
