/*
 * Packet preset to Command.VERIFY_USER_ACCOUNT, with a JsonObject payload that the caller fills
 * in.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class VerifyUserAccountPacket extends Packet<JsonObject> {
    public VerifyUserAccountPacket() {
        super(Command.VERIFY_USER_ACCOUNT);
    }
}
