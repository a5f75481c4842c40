/*
 * Packet with a JsonObject payload whose command comes from its nested enum, which holds one
 * constant.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class UserBankInfoPacket extends Packet<JsonObject> {

    public UserBankInfoPacket(UerBankInfoCommand command) {
        super(command);
    }

    public enum UerBankInfoCommand implements BetCoCommands {
        @SerializedName("get_client_bank_info")
        CLIENT_BANK_INFO_COMMAND
    }
}
