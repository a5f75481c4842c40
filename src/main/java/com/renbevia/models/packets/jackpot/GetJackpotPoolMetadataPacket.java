/*
 * CasinoPacket that carries a RequestGetJackpotPoolMetadata payload under the
 * GET_JACKPOT_POOL_METADATA command.
 */
package com.renbevia.models.packets.jackpot;

import com.renbevia.models.CasinoCommand;
import com.renbevia.network.network.swarm.model.packet.CasinoPacket;

public class GetJackpotPoolMetadataPacket extends CasinoPacket<RequestGetJackpotPoolMetadata> {
    public GetJackpotPoolMetadataPacket() {
        super(CasinoCommand.GET_JACKPOT_POOL_METADATA);
    }
}
