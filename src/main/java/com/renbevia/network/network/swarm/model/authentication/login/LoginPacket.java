/*
 * Outgoing packet fixed to Command.LOGIN whose payload is a free-form JsonObject rather than a
 * typed model.
 */
package com.renbevia.network.network.swarm.model.authentication.login;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class LoginPacket extends Packet<JsonObject> {

    public LoginPacket() {
        super(Command.LOGIN);
    }
}
