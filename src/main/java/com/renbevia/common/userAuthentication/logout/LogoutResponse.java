/*
 * Logout reply type with no fields, so parsed JSON leaves nothing to read.
 */
package com.renbevia.common.userAuthentication.logout;

public class LogoutResponse {

}
