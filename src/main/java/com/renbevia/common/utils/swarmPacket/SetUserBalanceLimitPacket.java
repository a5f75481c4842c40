/*
 * Packet fixed to Command.SET_USER_BALANCE_LIMITS. Its payload is an untyped JsonObject that the
 * caller fills in.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class SetUserBalanceLimitPacket extends Packet<JsonObject> {
    public SetUserBalanceLimitPacket() {
        super(Command.SET_USER_BALANCE_LIMITS);
    }
}
