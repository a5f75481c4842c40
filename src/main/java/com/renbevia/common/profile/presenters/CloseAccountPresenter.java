/*
 * Sends a close-account request over the shared SwarmSocket and reports the outcome to one
 * SwarmSocketListener. The page callbacks inherited from BaseProfilePresenter are left empty, so
 * this presenter builds no pages. Its only work starts from doCloseAccountCall.
 */
package com.renbevia.common.profile.presenters;

import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.view.viewBuilder.Page;
import com.renbevia.common.utils.swarmPacket.CloseAccountPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

import java.util.List;

public class CloseAccountPresenter extends BaseProfilePresenter {

    private SwarmSocketListener swarmSocketListener;

    public CloseAccountPresenter(SwarmSocketListener swarmSocketListener) {
        this.swarmSocketListener = swarmSocketListener;
    }

    public void doCloseAccountCall() {

        // A fresh packet is made on each call, and its only param is exc_type set to 5.
        CloseAccountPacket closeAccountPacket = new CloseAccountPacket();

        JsonObject object = new JsonObject();
        object.addProperty("exc_type", 5);

        closeAccountPacket.setParams(object);

        // The response is routed by kind. Success calls swarmSuccess with no payload data. The
        // socket-level error (its message) and the backend error (its details text) both go to the
        // same swarmBackendError callback, so the listener cannot tell the two failures apart.
        SwarmSocket.getInstance().send(closeAccountPacket, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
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
                    swarmSocketListener.swarmBackendError(errorPayload.getData().getDetails());
                }
            }
        });
    }

    /**
     * Empty because this presenter builds no pages.
     */
    @Override
    public void onPagesCreated(List<Page> pages) {

    }

    @Override
    public void onPageChanged(int nextPagePosition, String nextPageName, boolean isBack, boolean isIdentityCreated) {

    }

    @Override
    public void showError(String error) {

    }
}
