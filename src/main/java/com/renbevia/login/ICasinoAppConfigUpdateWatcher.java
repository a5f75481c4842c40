/*
 * Callbacks for config update results, detection of an old app version and Swarm connection
 * requests.
 */
package com.renbevia.login;

public interface ICasinoAppConfigUpdateWatcher {
    void onConfigUpdated();

    void onCasinoAppConfigUpdateError();

    void connectToSwarm(boolean mustRecreate);

    void connectToSwarm();

    void OldVersionAppWasDetected();
}
