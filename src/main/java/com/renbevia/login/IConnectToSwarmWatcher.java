/*
 * Result callbacks for a Swarm connection attempt, carrying the new session id.
 */
package com.renbevia.login;

public interface IConnectToSwarmWatcher {
    void onConnectToSwarmError();

    void onSwarmConnected( String sId, boolean mustRecreate);
}
