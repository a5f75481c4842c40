/*
 * Logout request payload with a single int source, given by constructor or setter; the no-arg
 * constructor leaves it at 0.
 */
package com.renbevia.network.network.swarm.model.authentication.logout;

import com.google.gson.annotations.SerializedName;

public class Logout {

    @SerializedName("source")
    private int source;

    public Logout(int source) {
        this.source = source;
    }

    public Logout() {
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
