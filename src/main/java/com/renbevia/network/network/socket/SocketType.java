/*
 * Two int constants naming socket kinds, SWARM as 1 and CASINO as 2.
 */
package com.renbevia.network.network.socket;

public @interface SocketType {
    int SWARM = 1;
    int CASINO = 2;
}
