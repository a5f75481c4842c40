/*
 * Outgoing packet fixed to Command.REGISTER_USER whose payload is a free-form JsonObject, not a
 * UserInfo.
 */
package com.renbevia.network.network.swarm.model.authentication.registration;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class RegistrationPacket extends Packet<JsonObject> {
    public RegistrationPacket() {
        super(Command.REGISTER_USER);
    }
}
