/*
 * Lazily creates one shared Swarm client of the swarm socket type, whose parser uses the
 * lower-case "rid", "code" and "data" response keys.
 */
package com.renbevia.network.network.socket.types;

import com.renbevia.network.network.socket.SocketType;
import com.renbevia.network.network.swarm.Swarm;

public class SwarmSocket extends Swarm {

    private static SwarmSocket instance = null;

    public static SwarmSocket getInstance() {
        if (instance == null) {
            // Locks on the base Swarm class, not on SwarmSocket, while the inner null test keeps
            // construction to one object.
            synchronized (Swarm.class) {
                if (instance == null) {
                    instance = new SwarmSocket();
                }
            }
        }
        return instance;
    }

    private SwarmSocket() {
        super(SocketType.SWARM);
    }
}
