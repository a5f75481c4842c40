/*
 * Packet whose command is any BetCoCommands value the caller passes; it defines no command of its
 * own.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class GetLossLimitPacket extends Packet<JsonObject> {

    public GetLossLimitPacket(BetCoCommands command) {
        super(command);
    }
}
