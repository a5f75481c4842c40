/*
 * Runs the user account flows for a host app: login, registration, auto-login with an optional
 * fingerprint step, and logout. The constructor puts the listener and user type into the
 * ConfigurationUtils singleton, stores a fraud-session id in preferences and starts event
 * tracking. Login and registration copy the model's fields into ConfigurationUtils before opening
 * a screen. Auto-login sends the stored tokens over the SwarmSocket, saves the returned auth
 * token, then loads the profile before reporting to the CommonListener. The static logOut clears
 * the stored tokens when the logout succeeds and when it fails. It reads preferences with the
 * static user type that the constructor sets.
 */
package com.renbevia.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;

import com.b.betcoutilsmodule.device.DeviceUtils;
import com.renbevia.common.appsFlyerApi.AppsFlyerManager;
import com.renbevia.common.chrispLiveChat.CrispLiveChatManager;
import com.renbevia.common.commonModel.UserCommonModel;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.common.profile.listeners.AutoLoginListener;
import com.renbevia.common.profile.listeners.LogoutListener;
import com.renbevia.common.profile.listeners.UserFirstCallListener;
import com.renbevia.common.realitycheckservice.CountDownTimerPausable;
import com.renbevia.common.realitycheckservice.RealityCheckManager;
import com.renbevia.common.registration.fingerprint.FingerprintAuthenticator;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.registration.view.LoginActivity;
import com.renbevia.common.registration.view.RegistrationActivity;
import com.renbevia.common.seonFraudApi.SeonConnectManager;
import com.renbevia.common.seonFraudApi.SeonRequestManager;
import com.renbevia.common.userAuthentication.login.LoginResponse;
import com.renbevia.common.userAuthentication.logout.Logout;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.PreferenceUtil;
import com.renbevia.common.utils.swarmPacket.JweTokenPacket;
import com.renbevia.common.utils.swarmPacket.LogoutPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

/**
 * Instance methods work from the model and listener given to the constructor. The static methods
 * can be called without an instance, but logOut reads preferences with whatever user type the most
 * recently built instance stored, or null if none has been built.
 */
public class UserCommonManager {

    private final UserCommonModel userCommonModel;
    private final CommonListener commonListener;
    /**
     * Set to true only by openFingerPrint and cleared only in firstCall when fingerprint is not
     * enabled, so it stays true for later auto-logins on the same instance.
     */
    private boolean openFingerprint = false;
    /**
     * Produced once by SeonConnectManager.init in the constructor and saved under
     * "seon_session_id"; no other method here reads it.
     */
    private String seonSessionId;
    /**
     * Static but assigned through this in the constructor, so each new instance overwrites the
     * value that every instance and the static logOut share.
     */
    private static UserCommonType userCommonType;


    /**
     * The model's context must be an Activity, because it is cast to one when the seon session id
     * is written; any other Context throws a ClassCastException here.
     */
    public UserCommonManager(UserCommonModel userCommonModel, CommonListener commonListener) {
        this.userCommonModel = userCommonModel;
        this.userCommonType = userCommonModel.getUserCommonType();
        this.commonListener = commonListener;
        ConfigurationUtils.getInstance().setCommonListener(commonListener);
        ConfigurationUtils.getInstance().setUserCommonType(userCommonModel.getUserCommonType());
        // The session id from the model is given to SeonConnectManager, and its result is the id
        // persisted on the next line.
        seonSessionId = new SeonConnectManager().init(userCommonModel.getSessionId(), userCommonModel.getContext());
        PreferenceUtil.writeInSharedPref((Activity) userCommonModel.getContext(), "seon_session_id", seonSessionId);
        // The application context is passed so the tracker does not hold the caller's Activity.
        AppsFlyerManager.getInstance().initEventTracker(userCommonModel.getContext().getApplicationContext());
    }

    /**
     * @param context context of Application
     * @return boolean value, if user logged in to his profile then return true.
     */
    public static boolean isUserLogeIn(Context context, UserCommonType userCommonType) {

        // Logs only the token half of the check below, so the log can say true while the method
        // returns false.
        Log.d("isUserLogin", "" + (!TextUtils.isEmpty(PreferenceUtil.readFromPref(context, "authToken", userCommonType))));
        // Both must hold: a non-empty stored auth token and profile JSON already loaded into
        // UserInformation. A token left on disk from an earlier run still gives false until the
        // profile has been fetched again.
        return !TextUtils.isEmpty(PreferenceUtil.readFromPref(context, "authToken", userCommonType)) && UserInformation.getInstance().getUserInformationJson() != null;
    }

    /**
     * @param context context of Application
     * @return if auto login enabled then return true, else return false.
     */
    public static boolean isAutoLoginEnabled(Context context, UserCommonType userCommonType) {

        // When the flag is off the method also clears the stored "token" as a side effect. The
        // user type goes into ConfigurationUtils just before that write, because this
        // writeInSharedPref call takes no type argument.
        if (PreferenceUtil.readBooleanFromPref(context, "auto_login_enable", userCommonType)) {
            return true;
        } else {
            ConfigurationUtils.getInstance().setUserCommonType(userCommonType);
            PreferenceUtil.writeInSharedPref(context, "token", "");
            return false;
        }
    }

    /**
     * Sends the logout request and clears the stored tokens.
     *
     * @param context        context used for preferences
     * @param logoutListener notified whether the logout succeeded or failed
     */
    public static void logOut(Context context, LogoutListener logoutListener, Boolean withSourceParams) {

        // Both flags default to "off" when the config keys are absent: no notification data and
        // source -1.
        boolean haveNotification = false;
        if (ConfigUtils.getInstance().getMainJson().has("haveFCMNotification")) {
            haveNotification = ConfigUtils.getInstance().getMainJson().optBoolean("haveFCMNotification");
        }
        int source = -1;
        if (ConfigUtils.getInstance().getMainJson().has("source")) {
            // parseInt throws NumberFormatException if "source" is present but is not an integer
            // string.
            source = Integer.parseInt(ConfigUtils.getInstance().getMainJson().optString("source"));
        }
        LogoutPacket logoutPacket = new LogoutPacket();
        // withSourceParams is unboxed here and must not be null. The four branches cover each pair
        // of flags. For example, haveFCMNotification true with withSourceParams false takes the
        // third branch and sends the FCM token and the stored "token" without a source.
        if (haveNotification && withSourceParams) {
            Logout logout = new Logout(Integer.valueOf(source), PreferenceUtil.readFromPref(context, "fcm_token", userCommonType), PreferenceUtil.readFromPref(context, "token", userCommonType));
            logoutPacket.setParams(logout);
        } else if (withSourceParams) {
            Logout logout = new Logout(Integer.valueOf(source));
            logoutPacket.setParams(logout);
        } else if (haveNotification) {
            Logout logout = new Logout(PreferenceUtil.readFromPref(context, "fcm_token", userCommonType), PreferenceUtil.readFromPref(context, "token", userCommonType));
            logoutPacket.setParams(logout);
        } else {
            Logout logout = new Logout();
            logoutPacket.setParams(logout);
        }


        // The response arrives asynchronously. Only publishEvent and onSwarmError are overridden,
        // so any other callback keeps the default behaviour of OnEventListener.
        SwarmSocket.getInstance().send(logoutPacket, new OnEventListener<ResponsePacket<JSONObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JSONObject> packet) {
                // Cleanup runs only when the code is 0 and the data is null. Any other response
                // leaves the tokens in place and calls no listener.
                if (packet.getCode() == 0) {
                    if (packet.getData() == null) {
                        PreferenceUtil.writeInSharedPref(context, "token", "");
                        PreferenceUtil.writeInSharedPref(context, "authToken", "");
                        PreferenceUtil.writeInSharedPref(context, "auto_login_enable", false);
                        // A null listener falls back to the force-logout handler held by
                        // ConfigurationUtils, so a logout is reported either way.
                        if (logoutListener != null) {
                            logoutListener.logout();
                        } else {
                            ConfigurationUtils.getInstance().getForceLogout().logout();
                        }
                        // The countdown timers are cancelled before the reality check service
                        // stops, and the logout event is tracked only on this success path.
                        cancelCountDownTimersService();
                        RealityCheckManager.getInstance().stopRealityCheckService();
                        AppsFlyerManager.getInstance().trackLogOutSuccessEvent(context);
                        UserInformation.getInstance().unreadMessageUnSubscribe();
                    }
                }
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorModel) {
                // A swarm error also clears the tokens and disables auto-login, so the local
                // session ends even when the server did not confirm. Timers, the reality check
                // service and the unread-message subscription are left running on this path.
                PreferenceUtil.writeInSharedPref(context, "token", "");
                PreferenceUtil.writeInSharedPref(context, "authToken", "");
                PreferenceUtil.writeInSharedPref(context, "auto_login_enable", false);
                if (logoutListener != null) {
                    logoutListener.logoutError();
                } else {
                    ConfigurationUtils.getInstance().getForceLogout().logoutError();
                }
            }
        });
        // Runs as soon as the request is sent, without waiting for the response, so the chat
        // session closes whether or not the logout succeeds.
        CrispLiveChatManager.getInstance().closeCrispSession(context);
    }

    /**
     * Each timer is cancelled and then set back to null in RealityCheckManager, so later code sees
     * no active timer. A timer that is already null is skipped.
     */
    private static void cancelCountDownTimersService() {

        CountDownTimerPausable countDownTimerRc = RealityCheckManager.getInstance().getCountDownTimerRealityCheck();
        CountDownTimerPausable countDownTimerSd = RealityCheckManager.getInstance().getCountDownTimerSessionDuration();
        if (countDownTimerRc != null) {
            RealityCheckManager.getInstance().getCountDownTimerRealityCheck().cancel();
            RealityCheckManager.getInstance().setCountDownTimerRealityCheck(null);
        }
        if (countDownTimerSd != null) {
            RealityCheckManager.getInstance().getCountDownTimerSessionDuration().cancel();
            RealityCheckManager.getInstance().setCountDownTimerSessionDuration(null);
        }
    }

    /**
     * Opens the Login Page from any application.
     */
    public void openLoginPage() {

        // A missing listener throws because there is nothing to report errors to. Every other
        // problem goes to commonListener.error. A site id of -1 counts as unset.
        if (commonListener == null) {
            throw new IllegalStateException("Common Listener can't be null");
        } else if (userCommonModel == null) {
            commonListener.error("UserCommon model null");
        } else if (userCommonModel.getContext() == null
                || userCommonModel.getLoginUrl() == null
                || userCommonModel.getRegistrationUrl() == null
                || userCommonModel.getSiteId() == -1
                || userCommonModel.getLanguage() == null
                || userCommonModel.getPartnerSharedKey() == null
                || userCommonModel.getUserCommonType() == null
                || userCommonModel.getSessionId() == null) {
            commonListener.error("Set All necessary fields for open login page");
        } else {
            // All values go into the ConfigurationUtils singleton before the activity is launched,
            // so they are in place when it starts.
            ConfigurationUtils.getInstance().setLoginScreenUrl(userCommonModel.getLoginUrl());
            ConfigurationUtils.getInstance().setRegistrationScreenUrl(userCommonModel.getRegistrationUrl());
            ConfigurationUtils.getInstance().setLanguage(userCommonModel.getLanguage());
            ConfigurationUtils.getInstance().setPartnerRegistrationKey(userCommonModel.getPartnerSharedKey());
            ConfigurationUtils.getInstance().setSiteId(userCommonModel.getSiteId());
            ConfigurationUtils.getInstance().setUserCommonType(userCommonModel.getUserCommonType());
            ConfigurationUtils.getInstance().setSessionId(userCommonModel.getSessionId());
            ConfigurationUtils.getInstance().setFinishLoginActivity(userCommonModel.isFinishLoginActivity());
            Intent myIntent = new Intent(userCommonModel.getContext(), LoginActivity.class);
            userCommonModel.getContext().startActivity(myIntent);
        }
    }


    /**
     * Opens the registration web page in a custom tab if one is configured,
     * otherwise the default registration activity.
     */
    public void openRegistrationPage() {

        // optString returns an empty string when "registrationWebUrl" is missing. A non-empty URL
        // opens a custom tab directly, skipping the listener check, the model validation and the
        // ConfigurationUtils setup below.
        if (!ConfigUtils.getInstance().getMainJson().optString("registrationWebUrl").isEmpty()) {
            openRegistrationInBrowser(ConfigUtils.getInstance().getMainJson().optString("registrationWebUrl"));
        } else {
            // Uses the same checks as openLoginPage, so a login URL is required here as well.
            if (commonListener == null) {
                throw new IllegalStateException("Common Listener can't be null");
            } else if (userCommonModel == null) {
                commonListener.error("UserCommon model null");
            } else if (userCommonModel.getContext() == null
                    || userCommonModel.getLoginUrl() == null
                    || userCommonModel.getRegistrationUrl() == null
                    || userCommonModel.getSiteId() == -1
                    || userCommonModel.getLanguage() == null
                    || userCommonModel.getPartnerSharedKey() == null
                    || userCommonModel.getUserCommonType() == null
                    || userCommonModel.getSessionId() == null) {
                commonListener.error("Set All necessary fields for open login page");
            } else {
                ConfigurationUtils.getInstance().setLoginScreenUrl(userCommonModel.getLoginUrl());
                ConfigurationUtils.getInstance().setRegistrationScreenUrl(userCommonModel.getRegistrationUrl());
                ConfigurationUtils.getInstance().setLanguage(userCommonModel.getLanguage());
                ConfigurationUtils.getInstance().setPartnerRegistrationKey(userCommonModel.getPartnerSharedKey());
                ConfigurationUtils.getInstance().setSiteId(userCommonModel.getSiteId());
                ConfigurationUtils.getInstance().setUserCommonType(userCommonModel.getUserCommonType());
                ConfigurationUtils.getInstance().setSessionId(userCommonModel.getSessionId());
                ConfigurationUtils.getInstance().setFinishLoginActivity(userCommonModel.isFinishLoginActivity());
                Intent myIntent = new Intent(userCommonModel.getContext(), RegistrationActivity.class);
                userCommonModel.getContext().startActivity(myIntent);
            }
        }
    }

    /**
     * Needs fewer fields than the page openers: only site id, language and user type. The chat
     * setup runs before that check, so it happens even when the check fails.
     */
    public void autoLoginWithoutFingerPrint(Activity activity, FingerprintAuthenticator.OnFingerprintAuthenticationListener listener, AutoLoginListener autoLoginListener) {

        if (commonListener == null) {
            throw new IllegalStateException("Common Listener can't be null");
        } else if (userCommonModel == null) {
            commonListener.error("UserCommon model null");
        } else {
            CrispLiveChatManager.getInstance().configureCrispLiveChat(activity);
            if (userCommonModel.getSiteId() == -1 || userCommonModel.getLanguage() == null || userCommonModel.getUserCommonType() == null) {
                commonListener.error("Set All necessary fields for open login page");
            } else {
                ConfigurationUtils.getInstance().setUserCommonType(userCommonModel.getUserCommonType());
                ConfigurationUtils.getInstance().setSiteId(userCommonModel.getSiteId());
                JsonObject loginParams = new JsonObject();
                // The stored "token" goes as jwe_token and the stored auth token as auth_token.
                // Both must still be saved from an earlier login for this request to be useful.
                loginParams.addProperty("jwe_token", PreferenceUtil.readFromPref(activity, "token", userCommonModel.getUserCommonType()));
                loginParams.addProperty("auth_token", PreferenceUtil.readFromPref(activity, "authToken", userCommonModel.getUserCommonType()));
                JweTokenPacket packet = new JweTokenPacket(JweTokenPacket.LoginCommand.LOGIN_ENCRYPTED);
                packet.setParams(loginParams);

                SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, UsCoSwarmErrorModel, BackendErrorModel>() {
                    @Override
                    public void publishEvent(ResponsePacket<JsonObject> packet) {
                        Log.d("responseJWE", String.valueOf(packet.getCode()));
                        // A nonzero code here does nothing: no listener call and the loader stays
                        // visible. With code 0 the data is parsed into a LoginResponse with Gson.
                        if (packet.getCode() == 0) {
                            Gson gson = new Gson();
                            LoginResponse loginResponse = gson.fromJson(packet.getData().toString(), LoginResponse.class);
                            if (packet.getCode() == 0) {
                                // The new auth token goes into memory and preferences before the
                                // profile fetch, so that later requests use the new value.
                                UserInformation.getInstance().setAutoToken(loginResponse.getAuthToken());
                                PreferenceUtil.writeInSharedPref(activity, "authToken", loginResponse.getAuthToken());
                                getUserProfileInformation(loginResponse.getAuthToken(), listener);
                            }
                        }
                    }

                    @Override
                    public void onSwarmError(UsCoSwarmErrorModel errorModel) {
                        // The work is posted to the UI thread because hideLoader and the
                        // auto-login callback may touch views. All three stored credentials are
                        // cleared, so the next isAutoLoginEnabled call returns false.
                        activity.runOnUiThread(() -> {
                            PreferenceUtil.writeInSharedPref(activity, "token", "");
                            PreferenceUtil.writeInSharedPref(activity, "authToken", "");
                            PreferenceUtil.writeInSharedPref(activity, "auto_login_enable", false);
                            // codes 12 and 28 carry their message directly, others wrap it in the data
                            String errorMsg = errorModel.getCode() == 12 ||
                                            errorModel.getCode() == 28
                                            ? errorModel.msg
                                            : new Gson().fromJson(errorModel.getData(), DefaultErrorPacket.class).getMessage();
                            // The auto-login listener can be null, which is always the case when
                            // the call comes from openFingerPrint.
                            if (autoLoginListener != null) {
                                autoLoginListener.onAutoLoginError(errorMsg);
                            }
                            if (commonListener != null) {
                                commonListener.hideLoader();
                            }
                        });
                    }

                    @Override
                    public void onBackendError(BackendErrorModel errorModel) {
                        // A backend error clears the same credentials and hides the loader, but
                        // gives no message to the auto-login listener.
                        activity.runOnUiThread(() -> {
                            PreferenceUtil.writeInSharedPref(activity, "token", "");
                            PreferenceUtil.writeInSharedPref(activity, "authToken", "");
                            PreferenceUtil.writeInSharedPref(activity, "auto_login_enable", false);
                            if (commonListener != null) {
                                commonListener.hideLoader();
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * The one-time first-call listener is registered before the fetch is started, so it is already
     * in place when the profile arrives. firstCall removes it, so later profile updates do not run
     * the login steps again. It then sends the profile JSON, session id and Android id to
     * SeonRequestManager, hides the loader and reports the result.
     */
    private void getUserProfileInformation(String autToken, FingerprintAuthenticator.OnFingerprintAuthenticationListener listener) {

        UserInformation.getInstance().setUserFirstCallListener(new UserFirstCallListener() {
            @Override
            public void firstCall() {
                SeonRequestManager seonRequestManager = new SeonRequestManager();
                seonRequestManager.sendSeonData(UserInformation.getInstance().getUserInformationJson(), true,userCommonModel.getSessionId(),
                        DeviceUtils.getDeviceAndroidId(userCommonModel.getContext()));
                UserInformation.getInstance().setUserFirstCallListener(null);
                commonListener.hideLoader();
                // The model context must be a FragmentActivity for authenticate. If fingerprint is
                // not enabled the flag is reset, so autoLoginResponse gets false. Example:
                // openFingerPrint on a device without an enabled fingerprint reports (token,
                // false).
                if (openFingerprint) {
                    FingerprintAuthenticator fingerprintAuthenticator = new FingerprintAuthenticator(userCommonModel.getContext());
                    if (fingerprintAuthenticator.isFingerprintEnabled()) {
                        fingerprintAuthenticator.authenticate((FragmentActivity) userCommonModel.getContext(), listener);
                    } else {
                        openFingerprint = false;

                    }
                }
                commonListener.autoLoginResponse(autToken, openFingerprint);
            }
        });
        // After the fetch starts, CrispLiveChatManager is registered for later profile updates.
        UserInformation.getInstance().getAndUpdateUserInformation();
        UserInformation.getInstance().setUserInformationUpdateListener(CrispLiveChatManager.getInstance());
    }

    /**
     * Setting the flag before the call makes getUserProfileInformation ask for a fingerprint once
     * the profile loads. A null auto-login listener is passed, so swarm error messages reach no
     * listener here.
     */
    public void openFingerPrint(Activity activity, FingerprintAuthenticator.OnFingerprintAuthenticationListener listener) {

        openFingerprint = true;
        autoLoginWithoutFingerPrint(activity, listener, null);
    }

    /**
     * Uses a default custom tab with no extra options, launched from the model's context, so
     * userCommonModel must be non-null.
     */
    private void openRegistrationInBrowser(String url) {
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .build();
        customTabsIntent.launchUrl(userCommonModel.getContext(),
                Uri.parse(url));
    }

    /**
     * Returns the model this manager was built with.
     */
    public UserCommonModel getUserCommonModel() {
        return userCommonModel;
    }
}
