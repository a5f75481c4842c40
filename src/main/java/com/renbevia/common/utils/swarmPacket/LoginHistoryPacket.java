/*
 * Packet whose command comes from the caller, but the parameter type limits it to
 * LoginHistoryCommand. That enum has one constant, serialized as get_client_login_history.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class LoginHistoryPacket extends Packet<JsonObject> {

    public LoginHistoryPacket(LoginHistoryCommand command) {
        super(command);
    }

    public enum LoginHistoryCommand implements BetCoCommands {
        @SerializedName("get_client_login_history")
        LOGIN_HISTORY_COMMAND
    }
}
