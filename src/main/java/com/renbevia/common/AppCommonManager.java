/*
 * Starts an app config request as soon as it is built and records in can_OpenProfile whether that
 * request returned code 0. It acts as the config controller's view, exposing the context given at
 * construction. A separate helper fetches the user profile through the UserInformation singleton
 * and hands the auth token to the AutoLoginResponse listener on the first callback.
 */
package com.renbevia.common;

import android.content.Context;

import com.renbevia.appconfigmanager.obtainAppConfig.AppConfigUpdateController;
import com.renbevia.appconfigmanager.obtainAppConfig.IAppConfigUpdateView;
import com.renbevia.common.profile.listeners.AutoLoginResponse;
import com.renbevia.common.profile.listeners.UserFirstCallListener;
import com.renbevia.common.registration.model.UserInformation;

public class AppCommonManager implements IAppConfigUpdateView {

   private boolean can_OpenProfile = false;
   private Context context;
   private AutoLoginResponse listener;

    public AppCommonManager(Context context, AutoLoginResponse autoLoginResponse){
        this.context = context;
        this.listener = autoLoginResponse;
        getAppConfig();
    }

   private void getAppConfig() {
      new AppConfigUpdateController(this)
              .updateAppConfig("http://config.example", "/registration/config_test.json");
   }

   @Override
   public void handleAppConfigResult(int requestCode) {
      if (requestCode == 0) {
         can_OpenProfile = true;
      }
   }

    private void getUserProfileInformation(String authToken) {
        UserInformation.getInstance().setUserFirstCallListener(new UserFirstCallListener() {
            @Override
            public void firstCall() {
                // Clears itself first, so later profile updates do not call the listener again.
                UserInformation.getInstance().setUserFirstCallListener(null);
                if(listener != null){
                    listener.responce(authToken);
                }
            }
        });

        // The listener is registered before this call so a first response is not missed.
        UserInformation.getInstance().getAndUpdateUserInformation();
    }

    @Override
   public Context getContext() {
      return context;
   }

   @Override
   public void prepareForAppConfigRequest() {

   }
}
