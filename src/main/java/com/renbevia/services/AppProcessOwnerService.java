/*
 * Unbound service whose only job is reacting to the app's task being removed.
 */
package com.renbevia.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;

public class AppProcessOwnerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // On task removal a logged-in casino user is logged out unless auto-login is enabled; the
        // service then stops itself either way.
        if (!UserCommonManager.isAutoLoginEnabled(this, UserCommonType.Casino)) {
            if (UserCommonManager.isUserLogeIn(this, UserCommonType.Casino)) {
                UserCommonManager.logOut(this, null, false);
            }
        }
        stopSelf();
    }
}
