/*
 * CasinoPacket that carries a SubscribeJackpot payload under the SUBSCRIBE command. It also
 * declares Serializable, which adds no members.
 */
package com.renbevia.models.packets.jackpot;

import com.renbevia.models.CasinoCommand;
import com.renbevia.models.jackpot.SubscribeJackpot;
import com.renbevia.network.network.swarm.model.packet.CasinoPacket;

import java.io.Serializable;

final public class SubscribeJackpotPacket extends CasinoPacket<SubscribeJackpot> implements Serializable {
    public SubscribeJackpotPacket() {
        super(CasinoCommand.SUBSCRIBE);
    }
}
