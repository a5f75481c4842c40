/*
 * Packet bound to the shared FORGOT_PASSWORD_VIA_SMS command; it takes no arguments and adds no
 * fields.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class ResetPasswordViaSmsPacket extends Packet<JsonObject> {

    public ResetPasswordViaSmsPacket() {
        super(Command.FORGOT_PASSWORD_VIA_SMS);
    }
}
