/*
 * Shows a profile button once an automatic login over the Swarm socket succeeds. onCreate starts
 * two independent requests: the app config update, whose code 0 result sets can_OpenProfile, and
 * the socket sign-in, which opens a session and only then sends the login. Because either may
 * finish first, the button checks the flag on each click: before the config arrives it shows a
 * dialog, afterwards it stores the login's auth token in UserInformation and opens
 * ProfileActivity.
 */
package com.renbevia.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.b.betcoutilsmodule.device.DeviceUtils;
import com.renbevia.appconfigmanager.obtainAppConfig.AppConfigUpdateController;
import com.renbevia.appconfigmanager.obtainAppConfig.IAppConfigUpdateView;
import com.renbevia.common.base.UserCommonBaseActivity;
import com.renbevia.common.profile.activities.ProfileActivity;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.userAuthentication.login.LoginResponse;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.swarmPacket.LoginPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.renbevia.network.network.swarm.model.session.RequestSession;
import com.renbevia.network.network.swarm.model.session.Session;
import com.renbevia.network.network.swarm.model.session.SessionPacket;
import com.google.gson.JsonObject;

public class AutoLoginActivity extends UserCommonBaseActivity implements IAppConfigUpdateView {

   private Button buttonProfile;
   private boolean can_OpenProfile = false;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_auto_login_usercommon);
      setTheme(R.style.AppThemeUserCommon);

      // Looked up before either request starts, since the login callback uses it.
      buttonProfile = findViewById(R.id.button_profile);
      getAppConfig();

      autoSignIn();
   }

   private void getAppConfig() {
      new AppConfigUpdateController(this)
              .updateAppConfig(getResources().getString(R.string.config_host), getResources()
                      .getString(R.string.config_path));
   }

   private void autoSignIn() {
      SessionPacket sessionPacket = new SessionPacket();
      // The site id comes from a string resource; Integer.parseInt throws NumberFormatException if
      // it is not a plain integer, which would abort onCreate.
      sessionPacket.setParams(new RequestSession(Integer.parseInt(getString(R.string.site_id)), getSwarmLocale(), 4, DeviceUtils.getDeviceAndroidId(this)));

      SwarmSocket.getInstance().setUrl("wss://swarm.example/").connect();

      // Built before the session opens and captured by the callbacks below, so these credentials
      // are sent once the session is ready.
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("username", "test.user@mail.example");
      jsonObject.addProperty("password", "PASSWORD");

      // The login is sent from inside this callback, so it only goes out after the session packet
      // has been answered.
      SwarmSocket.getInstance().sendOnOpen(sessionPacket, new OnEventListener<ResponsePacket<Session>, DefaultErrorPacket, BackendErrorModel>() {
         @Override
         public void publishEvent(ResponsePacket<Session> packet) {
            LoginPacket loginPacket = new LoginPacket();
            loginPacket.setParams(jsonObject);

            SwarmSocket.getInstance().send(loginPacket, new OnEventListener<ResponsePacket<LoginResponse>, DefaultErrorPacket, BackendErrorModel>() {
               @Override
               public void publishEvent(ResponsePacket<LoginResponse> packet) {

                  // Any non-zero code leaves the button hidden and shows nothing.
                  if (packet.getCode() == 0) {
                     // Views must be changed on the main thread, so the update is posted there
                     // from the socket callback.
                     runOnUiThread(() -> {
                        buttonProfile.setVisibility(View.VISIBLE);
                        buttonProfile.setOnClickListener(v -> {
                           if (!can_OpenProfile) {
                              DialogUtils.showConfirmationDialog(AutoLoginActivity.this, "", "Can't open Profile yet", null, null);
                           } else {
                              // Stored on the singleton before ProfileActivity starts, on every
                              // click that passes the check, using the token from the captured
                              // login packet.
                              UserInformation.getInstance().setAutoToken(packet.getData().getAuthToken());
                              Intent startProfileActivity1 = new Intent(v.getContext(), ProfileActivity.class);
                              startActivity(startProfileActivity1);
                           }
                        });
                     });
                  }
               }

               @Override
               public void onSwarmError(DefaultErrorPacket data) {
                  // Login errors are only logged; the button stays hidden.
                  Log.d("userInformation", data.getMessage());
               }
            });

         }
      });
   }

   @Override
   public void handleAppConfigResult(int requestCode) {
      // Other codes leave the flag false, so every click shows the dialog; once set, the flag is
      // never reset.
      if (requestCode == 0) {
         can_OpenProfile = true;
      }
   }

   @Override
   public Context getContext() {
      return this;
   }

   @Override
   public void prepareForAppConfigRequest() {

   }
}
