/*
 * Packet with a JsonObject payload, bound to the GET_USER_LIMITS command; it adds no members of
 * its own.
 */
package com.renbevia.models.packets;

import com.renbevia.models.CasinoCommand;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class UserLimitsPacket extends Packet<JsonObject> {
    public UserLimitsPacket() {
        super(CasinoCommand.GET_USER_LIMITS);
    }
}
