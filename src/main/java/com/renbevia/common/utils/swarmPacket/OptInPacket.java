/*
 * Packet for opt-in operations, where the caller picks the command from the nested enum: opting
 * in, listing a player's opt-ins, or opting out.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class OptInPacket extends Packet<JsonObject> {

    /**
     * Command in this signature is the nested enum, not the swarm Command type.
     */
    public OptInPacket(Command command) {
        super(command);
    }

    public enum Command implements BetCoCommands{
        @SerializedName("client_opt_in")
        CLIENT_OPT_IN,
        @SerializedName("get_player_opt_ins")
        GET_PLAYER_OPT_INS,
        @SerializedName("client_opt_out")
        CLIENT_OPT_OUT;
    }
}
