/*
 * Loads one promotion from the CMS by id and runs opt-in commands over the shared SwarmSocket,
 * reporting to two listeners given at construction. getPromotionById relays the CMS result to the
 * PromotionItemResponseListener. getPlayerOptIns, optInClick and optOutClick each send an
 * OptInPacket and map the response, swarm error and backend error onto the OptInResponseListener.
 * The two paths share no state, so they can be called in any order.
 */
package com.renbevia.common.promotions.presenter;

import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.promotions.listner.OptInResponseListener;
import com.renbevia.common.promotions.listner.PromotionItemResponseListener;
import com.renbevia.common.promotions.models.OptInData;
import com.renbevia.common.promotions.models.PromotionItem;
import com.renbevia.common.utils.request.CMSModelRequest;
import com.renbevia.common.utils.swarmPacket.OptInPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

public class PromotionsDetailsPresenter {

    /**
     * Receives promotion fetch results; must be non-null, since both relays call it directly.
     */
    private PromotionItemResponseListener promotionItemResponseListener;
    /**
     * Receives all opt-in outcomes; it is also called without null checks.
     */
    private OptInResponseListener optInResponseListener;

    public PromotionsDetailsPresenter(PromotionItemResponseListener promotionItemResponseListener, OptInResponseListener optInResponseListener) {
        this.promotionItemResponseListener = promotionItemResponseListener;
        this.optInResponseListener = optInResponseListener;
    }

    /**
     * The language is passed in per call rather than stored, so each fetch can use a different
     * one.
     */
    public void getPromotionById(String promotionId, String language) {
        // A no-op listener; the item itself is delivered through the listener handed to
        // getPromotionsById.
        CMSModelRequest cmsModelRequest = new CMSModelRequest(language, new CMSModelResponseListener() {
            @Override
            public void onResponse(CMSItem rawResponse) {
            }

            @Override
            public void onError(String error) {
            }
        });

        // The listener comes first and promotionId second in this call; both outcomes pass
        // straight through unchanged.
        cmsModelRequest.getPromotionsById(new PromotionItemResponseListener() {
            @Override
            public void onResponse(PromotionItem promotionItem) {
                promotionItemResponseListener.onResponse(promotionItem);
            }

            @Override
            public void onEmpty() {
                promotionItemResponseListener.onEmpty();
            }
        }, promotionId);
    }

    /**
     * Requests the player's opt-ins with a packet that has no params; packet.getData() goes to the
     * listener as-is, possibly null.
     */
    public void getPlayerOptIns() {
        OptInPacket optInPacket = new OptInPacket(OptInPacket.Command.GET_PLAYER_OPT_INS);
        SwarmSocket.getInstance().send(optInPacket, new OnEventListener<ResponsePacket<OptInData>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<OptInData> packet) {
                // A null packet ends the request silently, with neither success nor error
                // reported.
                if (packet != null) {
                    optInResponseListener.onGetPlayerOptInsSuccess(packet.getData());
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
                // Reads error.getData().getDetails() directly, so a backend error without data
                // throws here.
                optInResponseListener.onError(error.getData().getDetails());
            }
        });
    }

    /**
     * Sends CLIENT_OPT_IN with params {"code": code}; the JsonObject response body is not read.
     */
    public void optInClick(String code) {
        OptInPacket optInPacket = new OptInPacket(OptInPacket.Command.CLIENT_OPT_IN);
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
     * Opt-out also ends in optInResponseSuccess, so the listener cannot tell the two replies apart
     * by callback alone.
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
                // A null swarm error is ignored, leaving the caller without any reply.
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

}
