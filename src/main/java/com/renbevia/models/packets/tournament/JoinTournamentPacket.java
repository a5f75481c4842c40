/*
 * Tournament join request that fixes the JOIN_TOURNAMENT command and carries a
 * RequestJoinTournament payload. Being final, it cannot be subclassed to send another command.
 */
package com.renbevia.models.packets.tournament;

import com.renbevia.models.CasinoCommand;
import com.renbevia.models.requests.tournament.RequestJoinTournament;
import com.renbevia.network.network.swarm.model.packet.Packet;

public final class JoinTournamentPacket extends Packet<RequestJoinTournament> {
    public JoinTournamentPacket() {
        super(CasinoCommand.JOIN_TOURNAMENT);
    }
}
