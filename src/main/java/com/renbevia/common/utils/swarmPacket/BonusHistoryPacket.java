/*
 * Packet bound to the get_client_bonus_balance_history command.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class BonusHistoryPacket extends Packet<JsonObject> {

    public BonusHistoryPacket() {
        // Command here means the nested enum below, because this file does not import the swarm
        // Command type.
        super(Command.GET_CLIENT_BONUS_BALANCE_HISTORY);
    }

    public enum Command implements BetCoCommands{
        @SerializedName("get_client_bonus_balance_history")
        GET_CLIENT_BONUS_BALANCE_HISTORY;
    }
}
