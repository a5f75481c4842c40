/*
 * Packet with a JsonObject payload whose command the caller chooses, so this one class can carry
 * any BetCoCommands value.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class SetLossLimitPacket extends Packet<JsonObject> {
    public SetLossLimitPacket(BetCoCommands command) {
        super(command);
    }
}
