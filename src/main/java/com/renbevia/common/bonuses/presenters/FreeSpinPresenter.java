/*
 * Requests free-spin bonus lists and the games attached to a bonus definition, and claims
 * free-spin bonuses, over the swarm socket. Each method builds an AvailableBonusesPacket with JSON
 * parameters and sends it. On success it parses the reply's "details" with Gson into model objects
 * and hands them to a listener. Bonus lists and claims report to OnFreeSpinBonusListener, and game
 * lookups report to OnFreeSpinGameListener. The presenter keeps no state besides the two
 * listeners, so the requests run independently and replies may arrive in any order.
 */
package com.renbevia.common.bonuses.presenters;

import com.renbevia.common.bonuses.listeners.OnFreeSpinBonusListener;
import com.renbevia.common.bonuses.listeners.OnFreeSpinGameListener;
import com.renbevia.common.bonuses.models.FreeSpinBonusGames;
import com.renbevia.common.bonuses.models.FreeSpinBonusModel;
import com.renbevia.common.utils.swarmPacket.AvailableBonusesPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FreeSpinPresenter {
    /**
     * Package-private and set only by the constructor. Every callback below reads one of these two
     * fields.
     */
    OnFreeSpinBonusListener onFreeSpinBonusListener;
    OnFreeSpinGameListener onFreeSpinGameListener;

    public FreeSpinPresenter(OnFreeSpinBonusListener onFreeSpinBonusListener, OnFreeSpinGameListener onFreeSpinGameListener) {
        this.onFreeSpinBonusListener = onFreeSpinBonusListener;
        this.onFreeSpinGameListener = onFreeSpinGameListener;
    }

    /**
     * Identical to getActivatedFreeSpins except for acceptance_type (0 here, 2 there) and the
     * callbacks it fires. Both ask for at most 30 rows through max_rows.
     */
    public void getNewFreeSpins() {
        JsonObject params = new JsonObject();
        params.addProperty("acceptance_type", 0);
        params.addProperty("max_rows", 30);
        AvailableBonusesPacket packet = new AvailableBonusesPacket(AvailableBonusesPacket.BonusCommand.GET_FREE_SPIN_BONUSES);
        packet.setParams(params);
        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
                // If the reply carries no data, neither the success nor the error callback is
                // called.
                if (data.getData() != null) {
                    List<FreeSpinBonusModel> freeSpinList = new ArrayList<>();
                    // Each element of the "details" array is parsed separately into a
                    // FreeSpinBonusModel, keeping the server's order. An empty array delivers an
                    // empty list.
                    JsonArray detailsArray = data.getData().getAsJsonArray("details");
                    for (int i = 0; i < detailsArray.size(); i++) {
                        freeSpinList.add(new Gson().fromJson(detailsArray.get(i), FreeSpinBonusModel.class));
                    }
                    onFreeSpinBonusListener.onNewSpinsSwarmSuccess(freeSpinList);
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                onFreeSpinBonusListener.onNewSpinsSwarmError(error.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendError) {
                // Unlike BonusesMainPresenter, this reports only the result text and ignores the
                // details field.
                onFreeSpinBonusListener.onNewSpinsSwarmError(backendError.getData().getResulText());
            }
        });
    }

    public void getActivatedFreeSpins() {
        JsonObject params = new JsonObject();
        params.addProperty("acceptance_type", 2);
        params.addProperty("max_rows", 30);
        AvailableBonusesPacket packet = new AvailableBonusesPacket(AvailableBonusesPacket.BonusCommand.GET_FREE_SPIN_BONUSES);
        packet.setParams(params);

        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
                // The same parsing as for new spins, but the list goes to
                // onActivatedSpinsSwarmSuccess, so the caller can keep the two lists apart.
                if (data.getData() != null) {
                    List<FreeSpinBonusModel> freeSpinList = new ArrayList<>();
                    JsonArray detailsArray = data.getData().getAsJsonArray("details");
                    for (int i = 0; i < detailsArray.size(); i++) {
                        freeSpinList.add(new Gson().fromJson(detailsArray.get(i), FreeSpinBonusModel.class));
                    }
                    onFreeSpinBonusListener.onActivatedSpinsSwarmSuccess(freeSpinList);
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                onFreeSpinBonusListener.onActivatedSpinsSwarmError(error.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendError) {
                onFreeSpinBonusListener.onActivatedSpinsSwarmError(backendError.getData().getResulText());
            }
        });
    }

    /**
     * Only bonusId is sent. index and isNewFreeSpin are captured by the callback and returned
     * unchanged, so the caller can match the reply to the item that asked. For example, a request
     * made with index 3 and true comes back with index 3 and true.
     */
    public void getBonusDefinitionGames(int index, String bonusId, Boolean isNewFreeSpin) {
        JsonObject bonus = new JsonObject();
        bonus.addProperty("bonus_id", bonusId);
        AvailableBonusesPacket packet = new AvailableBonusesPacket(AvailableBonusesPacket.BonusCommand.GET_BONUS_DEFINITION_GAMES);
        packet.setParams(bonus);

        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
                if (data.getData() != null) {
                    // Here "details" is parsed as one object into FreeSpinBonusGames, not as an
                    // array of entries.
                    FreeSpinBonusGames freeSpinBonusGames = new Gson().fromJson(data.getData().get("details"), FreeSpinBonusGames.class);
                    onFreeSpinGameListener.onFreeSpinGameIdsSuccess(index, freeSpinBonusGames, isNewFreeSpin);
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                onFreeSpinGameListener.onFreeSpinGameIdsError(error.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendError) {
                onFreeSpinGameListener.onFreeSpinGameIdsError(backendError.getData().getResulText());
            }
        });
    }

    /**
     * Both ids are sent as JSON numbers, unlike the string ids used by BonusesMainPresenter.
     */
    public void claimBonus(int bonusId, int clientBonusId) {
        JsonObject params = new JsonObject();
        params.addProperty("bonus_id", bonusId);
        params.addProperty("client_bonus_id", clientBonusId);

        AvailableBonusesPacket packet = new AvailableBonusesPacket(AvailableBonusesPacket.BonusCommand.CLAIM_BONUS);
        packet.setParams(params);

        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> data) {
                // The reply payload is ignored, so success carries no data to the listener.
                onFreeSpinBonusListener.onFreeSpinBonusClaimed();
            }

            @Override
            public void onSwarmError(DefaultErrorPacket error) {
                // Claim failures reuse the new-spins error callback, so the listener cannot tell a
                // failed claim from a failed list request.
                onFreeSpinBonusListener.onNewSpinsSwarmError(error.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendError) {
                onFreeSpinBonusListener.onNewSpinsSwarmError(backendError.getData().getResulText());
            }
        });
    }
}
