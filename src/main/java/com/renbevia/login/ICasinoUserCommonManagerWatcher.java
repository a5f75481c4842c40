/*
 * Receives the login result and any Intent the login manager wants started.
 */
package com.renbevia.login;

import android.content.Intent;

public interface ICasinoUserCommonManagerWatcher {
	void startActivityIntent(Intent intent);

	void onLoginResponse(String userToken, long userId);
}
