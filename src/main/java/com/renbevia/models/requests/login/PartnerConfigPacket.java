/*
 * Partner-config request that sends the generic get command with PartnerConfigParams as its
 * payload, fixed in the constructor.
 */
package com.renbevia.models.requests.login;

import com.renbevia.models.requests.CasinoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;

public class PartnerConfigPacket extends Packet<PartnerConfigParams> {
    public PartnerConfigPacket() {
        super(CasinoCommands.GET);
    }
}
