/*
 * Packet bound to the get_client_restrictions command.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ClientRestrictionsPacket extends Packet<JsonObject>{

    public ClientRestrictionsPacket() {
        // This resolves to the nested Command enum, which is a different type from the swarm
        // package's Command.
        super(Command.GET_CLIENT_RESTRICTIONS);
    }

    public enum Command implements BetCoCommands {
        @SerializedName("get_client_restrictions")
        GET_CLIENT_RESTRICTIONS
    }

}
