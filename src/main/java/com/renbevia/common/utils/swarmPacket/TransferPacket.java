/*
 * Packet preset to Command.TRANSFER. The caller supplies the payload as a JsonObject.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class TransferPacket extends Packet<JsonObject> {
    public TransferPacket() {
        super(Command.TRANSFER);
    }

}
