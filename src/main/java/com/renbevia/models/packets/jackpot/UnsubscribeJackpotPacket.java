/*
 * CasinoPacket that carries an UnsubscribeJackpot payload under the UNSUBSCRIBE command.
 */
package com.renbevia.models.packets.jackpot;

import com.renbevia.models.CasinoCommand;
import com.renbevia.models.jackpot.UnsubscribeJackpot;
import com.renbevia.network.network.swarm.model.packet.CasinoPacket;

import java.io.Serializable;

final public class UnsubscribeJackpotPacket extends CasinoPacket<UnsubscribeJackpot> implements Serializable {
    /**
     * Unlike the other packets here, this constructor takes a string id and passes it to the
     * superclass along with the command.
     */
    public UnsubscribeJackpotPacket(String id) {
        super(CasinoCommand.UNSUBSCRIBE, id);
    }
}
