/*
 * Sends opt-in commands over the shared SwarmSocket and reports the results to the single
 * OptInResponseListener given at construction. Each public method builds an OptInPacket with its
 * command and adds a {"code": code} parameter where one is needed. It then passes an
 * OnEventListener whose three callbacks map a response, a swarm error or a backend error onto that
 * listener. The presenter keeps no state besides the listener, so its methods can be called in any
 * order.
 */
package com.renbevia.common.promotions.presenter;

import com.renbevia.common.promotions.listner.OptInResponseListener;
import com.renbevia.common.promotions.models.OptInData;
import com.renbevia.common.utils.swarmPacket.OptInPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

public class NewPromotionsDetailsPresenter {
    /**
     * Must be non-null: every callback calls it without a check.
     */
    private OptInResponseListener optInResponseListener;

    public NewPromotionsDetailsPresenter(OptInResponseListener optInResponseListener) {
        this.optInResponseListener = optInResponseListener;
    }

    /**
     * Sends GET_PLAYER_OPT_INS with no parameters; on success the packet's data, which may itself
     * be null, goes to onGetPlayerOptInsSuccess.
     */
    public void getPlayerOptIns() {
        OptInPacket optInPacket = new OptInPacket(OptInPacket.Command.GET_PLAYER_OPT_INS);
        SwarmSocket.getInstance().send(optInPacket, new OnEventListener<ResponsePacket<OptInData>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<OptInData> packet) {
                // A null packet is dropped, so the listener hears nothing for that request.
                if (packet != null) {
                    optInResponseListener.onGetPlayerOptInsSuccess(packet.getData());
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                // Likewise, a null swarm error produces no callback at all.
                if (error != null) {
                    optInResponseListener.onError(error.getMsg());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel error) {
                // No null checks here: the error and its getData() result are assumed present so
                // the details text can be read.
                optInResponseListener.onError(error.getData().getDetails());
            }
        });
    }

    /**
     * Sends CLIENT_OPT_IN for the given code; the response body is ignored and only success is
     * reported.
     */
    public void optInClick(String code) {
        OptInPacket optInPacket = new OptInPacket(OptInPacket.Command.CLIENT_OPT_IN);
        // The params object carries one property, so a code of "ABC" is sent as {"code":"ABC"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", code);
        optInPacket.setParams(jsonObject);
        SwarmSocket.getInstance().send(optInPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> packet) {
                if (packet != null) {
                    optInResponseListener.optInResponseSuccess();
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                if (error != null) {
                    optInResponseListener.onError(error.getMsg());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel error) {
                optInResponseListener.onError(error.getData().getDetails());
            }
        });
    }

    /**
     * Sends CLIENT_OPT_OUT but reports success through the same optInResponseSuccess, so a
     * listener that issues both requests must track which one it sent.
     */
    public void optOutClick(String code) {
        OptInPacket optInPacket = new OptInPacket(OptInPacket.Command.CLIENT_OPT_OUT);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", code);
        optInPacket.setParams(jsonObject);
        SwarmSocket.getInstance().send(optInPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> packet) {
                if (packet != null) {
                    optInResponseListener.optInResponseSuccess();
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                if (error != null) {
                    optInResponseListener.onError(error.getMsg());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel error) {
                // As in the other handlers, assumes error.getData() is non-null.
                optInResponseListener.onError(error.getData().getDetails());
            }
        });
    }
}
