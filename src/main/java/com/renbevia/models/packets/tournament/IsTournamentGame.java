/*
 * Sends the GET_TOP_PLAYER_LIST casino command with a GameId payload. The constructor fixes the
 * command for every instance.
 */
package com.renbevia.models.packets.tournament;

import com.renbevia.models.CasinoCommand;
import com.renbevia.models.requests.tournament.GameId;
import com.renbevia.network.network.swarm.model.packet.Packet;

public class IsTournamentGame extends Packet<GameId> {

    public IsTournamentGame() {
        super(CasinoCommand.GET_TOP_PLAYER_LIST);
    }
}
