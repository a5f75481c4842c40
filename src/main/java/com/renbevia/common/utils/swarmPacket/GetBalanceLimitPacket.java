/*
 * Packet bound to the shared GET_USER_BALANCE_LIMITS command; it takes no arguments and adds no
 * fields.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class GetBalanceLimitPacket extends Packet<JsonObject> {
    public GetBalanceLimitPacket() {
        super(Command.GET_USER_BALANCE_LIMITS);
    }
}
