/*
 * Packet bound to the shared GET_USER_VERIFICATION_CODE command, with no constructor arguments or
 * fields of its own.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class GetUserVerificationCodePacket extends Packet<JsonObject> {
    public GetUserVerificationCodePacket() {
        super(Command.GET_USER_VERIFICATION_CODE);
    }
}
