/*
 * Fetches the loyalty levels over the shared Swarm socket and passes the result to the listener
 * given in the constructor. Each call sends one get_loyalty_levels request with empty params. A
 * successful reply passes the details list on to setLoyaltyList, and either kind of error passes a
 * message string on to filterFail. No state is kept between calls, so calling again sends a new
 * request.
 */
package com.renbevia.common.loyaltypoints.presenter;

import com.renbevia.common.loyaltypoints.dataclass.LoyaltyPointItem;
import com.renbevia.common.loyaltypoints.interfaces.LoyaltyPointsListener;
import com.renbevia.common.loyaltypoints.packets.LoyaltyPointsPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

public class LoyaltyPointsPresenter {
    private final LoyaltyPointsListener loyaltyPointsListener;

    public LoyaltyPointsPresenter(LoyaltyPointsListener loyaltyPointsListener) {
        this.loyaltyPointsListener = loyaltyPointsListener;
    }

    public void getLoyaltyPoints() {
        JsonObject object = new JsonObject();
        LoyaltyPointsPacket loyaltyPointsPacket = new LoyaltyPointsPacket();
        loyaltyPointsPacket.setParams(object);
        // Nothing here switches threads; the fragment listener moves each callback onto the UI
        // thread itself.
        SwarmSocket.getInstance().send(loyaltyPointsPacket, new OnEventListener<ResponsePacket<LoyaltyPointItem>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<LoyaltyPointItem> responsePacket) {
                loyaltyPointsListener.setLoyaltyList(responsePacket.getData().getDetails());
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPacket) {
                loyaltyPointsListener.filterFail(errorPacket.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendError) {
                // Backend errors carry their text in the details field of their data, and it is
                // forwarded in the same way as a Swarm error message.
                loyaltyPointsListener.filterFail(backendError.getData().getDetails());
            }
        });
    }
}
