/*
 * Declares no fields, so Gson ignores every key when parsing into it.
 */
package com.renbevia.network.network.swarm.model.authentication.logout;

public class LogoutResponse {
}
