/*
 * Packet bound to the balance_history_v2 command through a nested enum with one constant.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class BalanceHistoryPacket extends Packet<JsonObject> {

    public BalanceHistoryPacket() {
        super(BalanceHistoryCommandV2.BALANCE_HISTORY_COMMAND_V_2);
    }

    public enum BalanceHistoryCommandV2 implements BetCoCommands {
        /**
         * When this value is serialized, Gson emits balance_history_v2 rather than the Java
         * constant name.
         */
        @SerializedName("balance_history_v2")
        BALANCE_HISTORY_COMMAND_V_2
    }
}
