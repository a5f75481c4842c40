/*
 * CasinoPacket that sends a JackpotByGame payload under GET_JACKPOTS. It has the same payload type
 * as JackpotsIdListByGamePacket and differs only in its command.
 */
package com.renbevia.models.packets.jackpot;

import com.renbevia.models.CasinoCommand;
import com.renbevia.models.jackpot.JackpotByGame;
import com.renbevia.network.network.swarm.model.packet.CasinoPacket;

final public class GetJackpotsPacket extends CasinoPacket<JackpotByGame> {
    public GetJackpotsPacket() {
        super(CasinoCommand.GET_JACKPOTS);
    }
}
