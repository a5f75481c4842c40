/*
 * Request packet fixed to the REQUEST_SESSION command, carrying RequestSession params.
 */
package com.renbevia.network.network.swarm.model.session;

import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;

public class SessionPacket extends Packet<RequestSession> {
    public SessionPacket() {
        super(Command.REQUEST_SESSION);
    }
}
