/*
 * Response packet whose data payload is parsed as a BackendErrorWithDetails.
 */
package com.renbevia.network.network.swarm.model;

public class BackendErrorModelWithDetails extends ResponsePacket<BackendErrorWithDetails> {
}
