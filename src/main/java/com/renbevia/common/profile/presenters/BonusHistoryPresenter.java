/*
 * Fetches bonus balance history for a date range over the shared SwarmSocket and passes the parsed
 * entries, or an error message, to BonusHistoryResponseListener. The request carries the two
 * bounds and the configured user common type as "product". The whole reply data is parsed as
 * BonusHistoryResponse, and only its details list is forwarded.
 */
package com.renbevia.common.profile.presenters;

import com.renbevia.common.profile.listeners.BonusHistoryResponseListener;
import com.renbevia.common.profile.model.BonusHistoryResponse;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.swarmPacket.BonusHistoryPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class BonusHistoryPresenter {

    private final BonusHistoryResponseListener bonusHistoryResponseListener;

    public BonusHistoryPresenter(BonusHistoryResponseListener bonusHistoryResponseListener) {
        this.bonusHistoryResponseListener = bonusHistoryResponseListener;
    }

    public void getBonusBalanceHistory(long fromDate, long toDate) {
        JsonObject params = new JsonObject();

        // Both bounds are sent exactly as received, with no check that fromDate is not after
        // toDate and no unit conversion.
        params.addProperty("from_date", fromDate);
        params.addProperty("to_date", toDate);
        // The configured user common type is sent as its toString value, so getUserCommonType must
        // not return null here or toString throws.
        params.addProperty("product", ConfigurationUtils.getInstance().getUserCommonType().toString());

        BonusHistoryPacket bonusHistoryPacket = new BonusHistoryPacket();
        bonusHistoryPacket.setParams(params);

        SwarmSocket.getInstance().send(bonusHistoryPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> response) {
                if (bonusHistoryResponseListener != null) {
                    // The list may be null when the reply has no "details" key. The result code
                    // and result text are parsed but not passed on.
                    bonusHistoryResponseListener.swarmSuccess(new Gson().fromJson(response.getData(), BonusHistoryResponse.class).getDetails());
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPacket) {
                if (bonusHistoryResponseListener != null) {
                    bonusHistoryResponseListener.swarmBackendError(errorPacket.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                if (bonusHistoryResponseListener != null) {
                    bonusHistoryResponseListener.swarmBackendError(backendErrorModel.getData().getResulText());
                }
            }
        });
    }
}
