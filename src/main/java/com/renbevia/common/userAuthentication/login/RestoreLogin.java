package com.renbevia.common.userAuthentication.login;

/**
 * model class for info (userId, access_token) needs after successful login
 */
public class RestoreLogin extends com.renbevia.network.network.swarm.model.authentication.login.LoginResponse{

}
