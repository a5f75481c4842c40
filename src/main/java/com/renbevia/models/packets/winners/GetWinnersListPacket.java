/*
 * Fixes the GET_WINNERS_LIST command with a RequestWinners payload. It differs from the big-list
 * packet only in the command sent.
 */
package com.renbevia.models.packets.winners;

import com.renbevia.models.CasinoCommand;
import com.renbevia.models.winners.RequestWinners;
import com.renbevia.network.network.swarm.model.packet.Packet;

public final class GetWinnersListPacket extends Packet<RequestWinners> {

    public GetWinnersListPacket() {
        super(CasinoCommand.GET_WINNERS_LIST);
    }

}
