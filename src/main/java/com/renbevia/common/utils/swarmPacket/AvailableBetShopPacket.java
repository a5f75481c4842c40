/*
 * Packet with a JsonObject type argument, bound to the shared GET_BET_SHOPS command from the swarm
 * Command type.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class AvailableBetShopPacket extends Packet<JsonObject> {
    public AvailableBetShopPacket() {
        super(Command.GET_BET_SHOPS);
    }
}
