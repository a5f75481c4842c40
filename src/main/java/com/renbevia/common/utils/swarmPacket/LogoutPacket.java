/*
 * Packet bound to the shared LOGOUT command and typed with Logout instead of JsonObject.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.common.userAuthentication.logout.Logout;
import com.renbevia.network.network.swarm.Command;
import com.renbevia.network.network.swarm.model.packet.Packet;

public class LogoutPacket extends Packet<Logout> {

    public LogoutPacket() {
        super(Command.LOGOUT);
    }
}
