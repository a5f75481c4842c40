/*
 * Tournament-list request. The constructor fixes the GET_TOURNAMENT_LIST command, and the payload
 * is a RequestTournamentState holding the filter values.
 */
package com.renbevia.models.packets.tournament;

import com.renbevia.models.CasinoCommand;
import com.renbevia.models.requests.tournament.RequestTournamentState;
import com.renbevia.network.network.swarm.model.packet.Packet;

public final class GetTournamentListPacket extends Packet<RequestTournamentState> {
    public GetTournamentListPacket() {
        super(CasinoCommand.GET_TOURNAMENT_LIST);
    }
}
