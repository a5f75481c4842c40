/*
 * Sends the GET_TOURNAMENT casino command with a TournamentId payload. The command is fixed in the
 * constructor for every instance.
 */
package com.renbevia.models.packets.tournament;

import com.renbevia.models.CasinoCommand;
import com.renbevia.models.requests.tournament.TournamentId;
import com.renbevia.network.network.swarm.model.packet.Packet;

public class GetTournamentPrizes extends Packet<TournamentId> {

    public GetTournamentPrizes() {
        super(CasinoCommand.GET_TOURNAMENT);
    }

}
