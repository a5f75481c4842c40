/*
 * Packet preset to Command.WITHDRAW_CANCEL, with a JsonObject payload that the caller fills in.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;

public class WithdrawCancelPacket extends Packet<JsonObject> {
    public WithdrawCancelPacket() {
        super(Command.WITHDRAW_CANCEL);
    }

}
