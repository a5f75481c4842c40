/*
 * Defines a packet bound to the verify_client_address command, typed with
 * AddressVerificationParam.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.annotations.SerializedName;

public class AddressVerificationPacket extends Packet<AddressVerificationParam> {

    public AddressVerificationPacket() {
        super(AddressVerificationCommand.VERIFY_CLIENT_ADDRESS);
    }

    public enum AddressVerificationCommand implements BetCoCommands {
        /**
         * Gson writes this constant as its SerializedName string, not as the Java constant name.
         */
        @SerializedName("verify_client_address")
        VERIFY_CLIENT_ADDRESS};
}
