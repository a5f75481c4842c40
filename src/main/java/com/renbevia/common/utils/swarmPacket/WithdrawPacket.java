/*
 * Packet preset to Command.WITHDRAW, with a JsonObject payload supplied by the caller.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class WithdrawPacket extends Packet<JsonObject> {
    public WithdrawPacket() {
        super(Command.WITHDRAW);
    }
}
