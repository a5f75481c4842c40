/*
 * Packet fixed to the nested UNSUBSCRIBE_BULK constant, with a JsonObject payload.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class UnSubscribePacket extends Packet<JsonObject> {


    public UnSubscribePacket() {
        super(Command.UNSUBSCRIBE_BULK);
    }

    /**
     * This Command is a local enum, separate from the network package's Command, which this file
     * does not import. Gson maps its single constant to "unsubscribe_bulk".
     */
    public enum Command implements BetCoCommands {
        @SerializedName("unsubscribe_bulk")
        UNSUBSCRIBE_BULK
    }

}
