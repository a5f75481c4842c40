package com.renbevia.network.network.socket;

public @interface StupidSocketType {
    int SWARM = 1;
    int CASINO = 2;
}
