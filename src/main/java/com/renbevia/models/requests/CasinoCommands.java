/*
 * Holds one generic command, which Gson writes as "get" and which the partner-config packet sends.
 */
package com.renbevia.models.requests;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.google.gson.annotations.SerializedName;

public enum CasinoCommands implements BetCoCommands {
    @SerializedName("get")
    GET,
}
