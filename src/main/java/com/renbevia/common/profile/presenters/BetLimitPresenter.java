/*
 * Reads and sets sport bet limits over the shared SwarmSocket. getUserBetLimits parses the reply's
 * "details" into a BetLimit for BetLimitListener. The two setters each send a SetBetLimitPacket:
 * one carries only the weekly key, the other carries whichever of four limits are non-zero. Both
 * setters report bare success or an error message to SwarmSocketListener. Every callback checks
 * its listener for null first, so a presenter built with null listeners still sends requests and
 * drops the results.
 */
package com.renbevia.common.profile.presenters;

import com.renbevia.common.cashier.model.BetLimit;
import com.renbevia.common.profile.listeners.BetLimitListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.utils.swarmPacket.GetBetLimitPacket;
import com.renbevia.common.utils.swarmPacket.SetBetLimitPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class BetLimitPresenter {

    private BetLimitListener betLimitListener;
    private SwarmSocketListener swarmSocketListener;

    /**
     * The bet listener comes first and the socket listener second, the reverse of
     * BalanceLimitPresenter's constructor.
     */
    public BetLimitPresenter(BetLimitListener betLimitListener, SwarmSocketListener swarmSocketListener) {
        this.betLimitListener = betLimitListener;
        this.swarmSocketListener = swarmSocketListener;
    }

    public void getUserBetLimits() {
        GetBetLimitPacket packet = new GetBetLimitPacket();
        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> response) {
                if (betLimitListener != null) {
                    Gson gson = new Gson();
                    // A reply without "details" gives Gson a null element, and fromJson then
                    // returns null, which is passed on as the BetLimit.
                    BetLimit limit = gson.fromJson(response.getData().get("details"), BetLimit.class);
                    betLimitListener.onSwarmSuccess(limit);
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPacket) {
                // Swarm errors use the packet's message, and backend errors use the result text of
                // their data. Both reach the same listener method as plain text.
                if (betLimitListener != null) {
                    betLimitListener.onSwarmBackendError(errorPacket.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                if (betLimitListener != null) {
                    betLimitListener.onSwarmBackendError(backendErrorModel.getData().getResulText());
                }
            }
        });
    }

    public void setUserWeeklyBetLimit(Integer weeklyLimit) {
        SetBetLimitPacket packet = new SetBetLimitPacket();
        JsonObject params = new JsonObject();
        // Only the weekly key is sent, as a whole number. A null weeklyLimit becomes JSON null,
        // because addProperty stores JsonNull for a null Number.
        params.addProperty("sport_max_weekly_bet", weeklyLimit);
        packet.setParams(params);

        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {

            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmSuccess();
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPacket) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(errorPacket.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(backendErrorModel.getData().getResulText());
                }
            }
        });
    }

    /**
     * Every argument must be non-null, because comparing a Double with 0d unboxes it and null
     * throws NullPointerException before anything is sent. For example, (100.0, 0.0, 500.0, 0.0)
     * sends only sport_max_daily_bet 100.0 and sport_max_monthly_bet 500.0, and four zeros send an
     * empty params object.
     */
    public void setUserBetLimits(Double dailyBetLimit, Double weeklyBetLimit, Double monthlyBetLimit, Double singleBetLimit) {
        SetBetLimitPacket packet = new SetBetLimitPacket();
        JsonObject params = new JsonObject();
        // zero limits are left out of the request
        if (dailyBetLimit != 0d) {
            params.addProperty("sport_max_daily_bet", dailyBetLimit);
        }
        // Negative values are not filtered out. Only a value equal to zero, including -0.0, is
        // dropped.
        if (weeklyBetLimit != 0d) {
            params.addProperty("sport_max_weekly_bet", weeklyBetLimit);
        }
        if (monthlyBetLimit != 0d) {
            params.addProperty("sport_max_monthly_bet", monthlyBetLimit);
        }
        if (singleBetLimit != 0d) {
            params.addProperty("sport_max_single_bet", singleBetLimit);
        }
        packet.setParams(params);

        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {

            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                // The reply content is not read; the listener only learns that the request
                // succeeded.
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmSuccess();
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPacket) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(errorPacket.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                if (swarmSocketListener != null) {
                    swarmSocketListener.swarmBackendError(backendErrorModel.getData().getResulText());
                }
            }
        });
    }

}
