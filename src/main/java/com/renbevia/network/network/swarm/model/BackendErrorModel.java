/*
 * Response packet whose data payload is parsed as a BackendError.
 */
package com.renbevia.network.network.swarm.model;

public class BackendErrorModel extends ResponsePacket<BackendError> {
}
