/*
 * Packet bound to the shared GET_USER_BET_LIMITS command, with no constructor arguments or fields
 * of its own.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class GetBetLimitPacket extends Packet<JsonObject> {
    public GetBetLimitPacket() {
        super(Command.GET_USER_BET_LIMITS);
    }
}
