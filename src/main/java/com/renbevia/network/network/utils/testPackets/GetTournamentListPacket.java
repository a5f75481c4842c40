/*
 * Request packet fixed to GET_TOURNAMENT_LIST. Its params are a RequestTournamentState filter
 * object.
 */
package com.renbevia.network.network.utils.testPackets;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;

public final class GetTournamentListPacket extends Packet<RequestTournamentState> {
    public GetTournamentListPacket() {
        super(Command.GET_TOURNAMENT_LIST);
    }


}
