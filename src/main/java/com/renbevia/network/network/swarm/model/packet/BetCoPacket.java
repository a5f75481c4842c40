/*
 * Contract for an outgoing request packet: typed params, a command and a request id, each with a
 * getter and a setter.
 */
package com.renbevia.network.network.swarm.model.packet;

import com.renbevia.network.network.swarm.BetCoCommands;

public interface BetCoPacket<T> {
    void setParams(T params);

    T getParams();

    void setCommand(BetCoCommands command);

    BetCoCommands getCommand();

    String getrId();

    void setrId(String rId);
}
