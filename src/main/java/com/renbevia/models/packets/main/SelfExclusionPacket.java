/*
 * Builds the self-exclusion request. The packet is fixed to one command, and its payload is an
 * untyped JsonObject whose fields callers fill in by hand.
 */
package com.renbevia.models.packets.main;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class SelfExclusionPacket extends Packet<JsonObject> {

    public SelfExclusionPacket() {
        super(Command.SET_CLIENT_SELF_EXCLUSION);
    }


    public enum Command implements BetCoCommands {
        /**
         * Gson writes this constant as the given string, which is the command name sent on the
         * wire.
         */
        @SerializedName("set_client_self_exclusion")
        SET_CLIENT_SELF_EXCLUSION,
    }
}
