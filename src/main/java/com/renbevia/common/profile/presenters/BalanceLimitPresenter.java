/*
 * Reads and sets the user's balance limit over the shared SwarmSocket. getUserBalanceLimits hands
 * the parsed BalanceLimit to BalanceLimitListener. sendUserBalanceLimits reports bare success or
 * failure to SwarmSocketListener. Both error kinds, a swarm error packet and a backend error
 * model, reach the request's own listener as one message string.
 */
package com.renbevia.common.profile.presenters;

import com.renbevia.common.cashier.model.BalanceLimit;
import com.renbevia.common.profile.listeners.BalanceLimitListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.utils.swarmPacket.GetBalanceLimitPacket;
import com.renbevia.common.utils.swarmPacket.SetUserBalanceLimitPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class BalanceLimitPresenter {

    private BalanceLimitListener balanceLimitListener;
    private SwarmSocketListener swarmSocketListener;

    /**
     * The socket listener comes first here; BetLimitPresenter takes its listeners in the opposite
     * order.
     */
    public BalanceLimitPresenter(SwarmSocketListener swarmSocketListener, BalanceLimitListener balanceLimitListener) {
        this.balanceLimitListener = balanceLimitListener;
        this.swarmSocketListener = swarmSocketListener;
    }

    public void getUserBalanceLimits() {
        GetBalanceLimitPacket packet = new GetBalanceLimitPacket();

        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {

            @Override
            public void publishEvent(ResponsePacket<JsonObject> response) {
                Gson gson = new Gson();
                // Only the "details" member of the reply data is parsed. If that member is
                // missing, get returns null and Gson's fromJson returns null, so the listener
                // receives a null BalanceLimit.
                BalanceLimit limit = gson.fromJson(response.getData().get("details"), BalanceLimit.class);
                balanceLimitListener.onSwarmSuccess(limit);
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPacket) {
                // A swarm error carries its text in getMessage, and a backend error carries it in
                // the result text of its data. Both go to the same listener method.
                if (balanceLimitListener != null) {
                    balanceLimitListener.onSwarmBackendError(errorPacket.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                if (balanceLimitListener != null) {
                    balanceLimitListener.onSwarmBackendError(backendErrorModel.getData().getResulText());
                }
            }
        });
    }

    public void sendUserBalanceLimits(Integer balance) {
        SetUserBalanceLimitPacket packet = new SetUserBalanceLimitPacket();
        JsonObject params = new JsonObject();
        // A null balance is written as JSON null, because addProperty stores JsonNull for a null
        // Number. No range check is made before sending.
        params.addProperty("limit", balance);
        packet.setParams(params);

        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> response) {
                // The reply body is ignored, and success is reported without any data.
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
