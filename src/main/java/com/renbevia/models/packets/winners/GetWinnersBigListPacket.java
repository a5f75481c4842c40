/*
 * Fixes the GET_WINNERS_BIG_LIST command. It shares the RequestWinners payload type with the plain
 * winners-list packet, so one request object suits both.
 */
package com.renbevia.models.packets.winners;

import com.renbevia.models.CasinoCommand;
import com.renbevia.models.winners.RequestWinners;
import com.renbevia.network.network.swarm.model.packet.Packet;

public final class GetWinnersBigListPacket extends Packet<RequestWinners> {
    public GetWinnersBigListPacket() {
        super(CasinoCommand.GET_WINNERS_BIG_LIST);
    }
}
