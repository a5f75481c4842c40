/*
 * Lazily creates one shared Swarm client set up with the casino socket type, so its response
 * parser reads the casino key names; getInstance builds it under a lock on this class.
 */
package com.renbevia.network.network.socket.types;

import com.renbevia.network.network.socket.SocketType;
import com.renbevia.network.network.swarm.Swarm;

public class CasinoSocket extends Swarm {


    private static CasinoSocket instance = null;

    /**
     * Double-checked creation: the unlocked test skips locking once the instance exists, and the
     * second test inside the lock keeps two racing threads from both constructing.
     */
    public static CasinoSocket getInstance() {
        if (instance == null) {
            synchronized (CasinoSocket.class) {
                if (instance == null) {
                    instance = new CasinoSocket();
                }
            }
        }
        return instance;
    }


    private CasinoSocket() {
        super(SocketType.CASINO);
    }


}
