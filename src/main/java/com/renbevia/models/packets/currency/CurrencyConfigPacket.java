/*
 * Packet whose payload type is SwarmGetRequest. It is sent under the generic CasinoCommands.GET
 * command rather than a CasinoCommand constant.
 */
package com.renbevia.models.packets.currency;

import com.renbevia.models.requests.CasinoCommands;
import com.renbevia.models.requests.currency.SwarmGetRequest;
import com.renbevia.network.network.swarm.model.packet.Packet;

public class CurrencyConfigPacket extends Packet<SwarmGetRequest> {
    public CurrencyConfigPacket() {
        super(CasinoCommands.GET);
    }
}
