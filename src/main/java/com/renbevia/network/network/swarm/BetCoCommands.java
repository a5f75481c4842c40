/*
 * Empty interface that Command implements; it declares no methods.
 */
package com.renbevia.network.network.swarm;

public interface BetCoCommands {
}
