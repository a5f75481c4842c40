/*
 * Declares the sending surface that Socket implements: plain sends, sends that wait for the
 * connection to open, overloads that first register an OnEventListener under a request id, and the
 * state-change listener hook.
 */
package com.renbevia.network.network.socket;

import com.renbevia.network.network.swarm.model.responce.BetCoResponsePacket;

public interface SocketListener {
    boolean send(String jsonToSend);
    boolean sendOnOpen(String jsonToSend);
    <T extends BetCoResponsePacket, E, K> boolean sendOnOpen(String rid, String jsonToSend, OnEventListener<T, E, K> listener);
    <T extends BetCoResponsePacket, E, K> boolean send(String rid, String jsonToSend, OnEventListener<T, E, K> listener);
    void setOnStateChangeListener(OnStateChangeListener onStateChangeListener);
}
