/*
 * Packet using SET_CLIENT_SELF_EXCLUSION, the same command as CloseAccountPacket, with no fields
 * of its own.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class SelfExclusionPacket extends Packet<JsonObject> {

    public SelfExclusionPacket() {
        super(Command.SET_CLIENT_SELF_EXCLUSION);
    }
}
