/*
 * Shares the JackpotByGame payload with GetJackpotsPacket but is tagged with the JACKPOT_BY_GAME
 * command instead.
 */
package com.renbevia.models.packets.jackpot;

import com.renbevia.models.CasinoCommand;
import com.renbevia.models.jackpot.JackpotByGame;
import com.renbevia.network.network.swarm.model.packet.CasinoPacket;

final public class JackpotsIdListByGamePacket extends CasinoPacket<JackpotByGame> {
    public JackpotsIdListByGamePacket() {
        super(CasinoCommand.JACKPOT_BY_GAME);
    }
}
