/*
 * Request packet for the bonus_exchange_points command: the no-argument constructor fixes that
 * command, and callers attach a JsonObject of parameters before sending it.
 */
package com.renbevia.common.exchangeshop.packets;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ExchangePacket extends Packet<JsonObject> {

    public ExchangePacket() {
        super(ExchangePacket.ExchangeFilterCommand.BONUS_EXCHANGE_POINTS);
    }

    public enum ExchangeFilterCommand implements BetCoCommands {
        @SerializedName("bonus_exchange_points")
        BONUS_EXCHANGE_POINTS
    }

}
