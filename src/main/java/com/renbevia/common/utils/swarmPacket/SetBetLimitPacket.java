/*
 * Packet bound to the shared SET_USER_BET_LIMITS command, with no arguments or fields of its own.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class SetBetLimitPacket extends Packet<JsonObject> {
    public SetBetLimitPacket() {
        super(Command.SET_USER_BET_LIMITS);
    }
}
