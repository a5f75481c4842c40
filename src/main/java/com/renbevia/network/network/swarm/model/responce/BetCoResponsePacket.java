/*
 * Read-only view of a response: status code, matching request id and typed data.
 */
package com.renbevia.network.network.swarm.model.responce;

public interface BetCoResponsePacket<T> {
    int getCode();
    String getrId();

    T getData();
}
