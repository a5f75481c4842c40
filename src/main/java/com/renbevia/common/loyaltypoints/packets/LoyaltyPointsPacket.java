/*
 * Request packet that asks the server for the loyalty levels; Gson's SerializedName gives the
 * command its wire name, and the caller supplies the params.
 */
package com.renbevia.common.loyaltypoints.packets;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class LoyaltyPointsPacket extends Packet<JsonObject> {
    public LoyaltyPointsPacket() {
        super(LoyaltyPointsFilterCommand.GET_LOYALTY_LEVELS);
    }

    public enum LoyaltyPointsFilterCommand implements BetCoCommands {
        @SerializedName("get_loyalty_levels")
        GET_LOYALTY_LEVELS;
    }
}
