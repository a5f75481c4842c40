/*
 * Packet preset to Command.UPDATE_USER_ACTIVE_TIME. The caller fills in its JsonObject payload.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class UpdateUserActiveTimePacket extends Packet<JsonObject> {
    public UpdateUserActiveTimePacket() {
        super(Command.UPDATE_USER_ACTIVE_TIME);
    }
}
