/*
 * Reads and sets the user's loss limits for casino or for sport over the shared SwarmSocket. The
 * UserCommonType argument selects the command: Casino picks the casino command, and every other
 * value falls back to the sport one. Reading reports a parsed LossLimit to the LossLimitsListener.
 * Setting reports only success or an error string to the separate SwarmSocketListener.
 */
package com.renbevia.common.profile.presenters;

import com.renbevia.common.cashier.model.LossLimit;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.profile.listeners.LossLimitsListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.utils.swarmPacket.GetLossLimitPacket;
import com.renbevia.common.utils.swarmPacket.SetLossLimitPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LossLimitsPresenter {

    private LossLimitsListener lossLimitsListener;
    private SwarmSocketListener swarmSocketListener;

    public LossLimitsPresenter(LossLimitsListener lossLimitsListener, SwarmSocketListener swarmSocketListener) {
        this.lossLimitsListener = lossLimitsListener;
        this.swarmSocketListener = swarmSocketListener;
    }

    public void getUserLossLimit(UserCommonType type) {

        // Only Casino maps to the casino command; any other type, including null, gets the sport
        // command. No params are set on this packet.
        GetLossLimitPacket getLossLimitPacket = type == UserCommonType.Casino ? new GetLossLimitPacket(Command.GET_USER_CASINO_LOSS_LIMITS) : new GetLossLimitPacket(Command.GET_USER_SPORT_LOSS_LIMITS);

        SwarmSocket.getInstance().send(getLossLimitPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> payload) {
                if (lossLimitsListener != null) {
                    Gson gson = new Gson();
                    // Gson maps the details member onto LossLimit; if that member is missing,
                    // fromJson returns null and the null is passed on to the listener.
                    JsonElement details = payload.getData().get("details");
                    LossLimit lossLimits = gson.fromJson(details, LossLimit.class);
                    lossLimitsListener.onSwarmSuccess(lossLimits);                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPayload) {
                if (lossLimitsListener != null) {
                    lossLimitsListener.onSwarmBackendError(errorPayload.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel errorPayload) {
                if (lossLimitsListener != null) {
                    lossLimitsListener.onSwarmBackendError(errorPayload.getData().getResulText());
                }
            }
        });
    }

    /**
     * Each amount is sent only when it differs from 0.0, so 0.0 leaves that period out of the
     * request rather than sending a zero. For example, (50.0, 0.0, 200.0) sends only daily_loss
     * 50.0 and monthly_loss 200.0. The comparison unboxes each Double, so none of the three may be
     * null.
     */
    public void setUserLossLimits(Double dailyLossLimit, Double weeklyLossLimit, Double monthlyLossLimit, UserCommonType type) {
        JsonObject jsonObject = new JsonObject();
        if (dailyLossLimit != 0.0) {
            jsonObject.addProperty("daily_loss", dailyLossLimit);
        }
        if (weeklyLossLimit != 0.0) {
            jsonObject.addProperty("weekly_loss", weeklyLossLimit);
        }
        if (monthlyLossLimit != 0.0) {
            jsonObject.addProperty("monthly_loss", monthlyLossLimit);
        }
        // Chosen the same way as in getUserLossLimit, so a get and a set with the same type use
        // matching casino or sport commands.
        SetLossLimitPacket setLossLimitPacket = type == UserCommonType.Casino ? new SetLossLimitPacket(Command.SET_USER_CASINO_LOSS_LIMITS) : new SetLossLimitPacket(Command.SET_USER_SPORT_LOSS_LIMITS);

        setLossLimitPacket.setParams(jsonObject);
        // If all three amounts are 0.0, the request still goes out with an empty params object.
        SwarmSocket.getInstance().send(setLossLimitPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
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
                // Backend errors report the result text and socket errors the message, both
                // through swarmBackendError.
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(errorPayload.getData().getResulText());
                }
            }
        });
    }
}
