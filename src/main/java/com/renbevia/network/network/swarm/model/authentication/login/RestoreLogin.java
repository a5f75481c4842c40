/*
 * Reuses every LoginResponse field unchanged under a distinct type.
 */
package com.renbevia.network.network.swarm.model.authentication.login;

public class RestoreLogin extends LoginResponse {
}
