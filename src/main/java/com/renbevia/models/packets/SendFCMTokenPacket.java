/*
 * Packet with a JsonObject payload, bound to the STORE_FCM_TOKEN command through the superclass
 * constructor.
 */
package com.renbevia.models.packets;

import com.renbevia.models.CasinoCommand;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class SendFCMTokenPacket extends Packet<JsonObject> {
    public SendFCMTokenPacket() {
        super(CasinoCommand.STORE_FCM_TOKEN);
    }
}
