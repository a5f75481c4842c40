/*
 * Packet with a JsonObject payload for one of three two-factor commands. Each command is declared
 * in a nested enum that implements BetCoCommands.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class TwoFactorAuthenticatorPacket extends Packet<JsonObject> {
    public TwoFactorAuthenticatorPacket(TwoFactorAuthenticatorCommand command) {
        super(command);
    }

    public enum TwoFactorAuthenticatorCommand implements BetCoCommands {
        @SerializedName("enable_two_factor_authentication")
        ENABLE_TWO_FACTOR_AUTHENTICATION,
        @SerializedName("update_user")
        UPDATE_USER,
        @SerializedName("apply_two_factor_authentication_code")
        APPLY_TWO_FACTOR_AUTHENTICATION_CODE
    }
}
