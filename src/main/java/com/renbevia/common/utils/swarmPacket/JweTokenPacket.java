/*
 * Packet that accepts any BetCoCommands value; its nested LoginCommand enum offers two choices,
 * the JWE-token request and encrypted login.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class JweTokenPacket extends Packet<JsonObject> {

    /**
     * The parameter is the wider BetCoCommands interface, so commands other than LoginCommand are
     * accepted too.
     */
    public JweTokenPacket(BetCoCommands command) {
        super(command);
    }

    public enum LoginCommand implements BetCoCommands {
        @SerializedName("get_jwe_token_for_provided_payload")
        GET_USER_JWE,
        @SerializedName("login_encrypted")
        LOGIN_ENCRYPTED
    }
}
