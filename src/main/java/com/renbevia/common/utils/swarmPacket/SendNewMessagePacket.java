/*
 * Packet bound to the shared SEND_USER_MESSAGE command; it takes no arguments and adds no fields.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class SendNewMessagePacket extends Packet<JsonObject>{

    public SendNewMessagePacket() {
        super(Command.SEND_USER_MESSAGE);
    }
}
