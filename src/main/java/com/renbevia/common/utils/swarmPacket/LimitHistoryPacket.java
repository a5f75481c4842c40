/*
 * Packet bound to the get_client_limit_change_history command.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class LimitHistoryPacket extends Packet<JsonObject> {

    public LimitHistoryPacket() {
        // Command resolves to the nested enum, since no other Command type is imported here.
        super(Command.GET_CLIENT_LIMIT_CHANGE_HISTORY);
    }

    public enum Command implements BetCoCommands{
        @SerializedName("get_client_limit_change_history")
        GET_CLIENT_LIMIT_CHANGE_HISTORY;
    }
}
