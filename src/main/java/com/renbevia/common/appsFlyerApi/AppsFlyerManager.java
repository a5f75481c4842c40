package com.renbevia.common.appsFlyerApi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.common.registration.model.UserInformation;
import com.renbevia.common.registration.utils.ConfigurationUtils;
import com.renbevia.common.utils.BetType;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.common.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * This class help to track events by AppsFlyer library
 *
 */
public class AppsFlyerManager {

    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static AppsFlyerManager thisInstance;

    /**
     * Read once, when the class loads. The main config must already be loaded before this class is
     * first touched, and later config changes are not picked up.
     */
    private static final String AF_DEV_KEY = ConfigUtils.getInstance().getMainJson().optString("appsFlyerDevKey");
    /**
     * Stays false until initEventTracker succeeds. Any tracking call made before that, or after a
     * failed init, is dropped without error.
     */
    private boolean isTrackerAvailable = false;

    private AppsFlyerManager() {

    }

    public static AppsFlyerManager getInstance() {
        if (thisInstance == null) {
            thisInstance = new AppsFlyerManager();
        }
        return thisInstance;
    }

    /**
     * Tracking turns on only when haveAppsFlyerIntegration is true and the dev key is non-empty.
     * In every other case the flag is reset to false and the SDK is never initialised.
     */
    public void initEventTracker(Context context) {
        if (ConfigUtils.getInstance().getMainJson().optBoolean("haveAppsFlyerIntegration")) {
            if (!TextUtils.isEmpty(AF_DEV_KEY)) {
                isTrackerAvailable = true;
                LogUtils.d(AppsFlyerManager.class, "AppsFlyer available for this skin");
                // The listener only logs attribution and conversion data. Nothing from it is
                // stored or passed on.
                AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> map) {
                        for (String key : map.keySet()) {
                            String data = String.valueOf(map.get(key));
                            LogUtils.d(AppsFlyerManager.class, "attribute: " + key + " = " + data);
                        }
                    }

                    @Override
                    public void onConversionDataFail(String error) {
                        LogUtils.d(AppsFlyerManager.class, "error getting conversion data: " + error);
                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> map) {
                        for (String key : map.keySet()) {
                            String data = map.get(key);
                            LogUtils.d(AppsFlyerManager.class, "attribute: " + key + " = " + data);
                        }
                    }

                    @Override
                    public void onAttributionFailure(String error) {
                        LogUtils.d(AppsFlyerManager.class, "error onAttributionFailure : " + error);
                    }
                };
                // Debug logging and collection options are set before start(), because start() is
                // the call that begins the SDK session. init() must come before start().
                AppsFlyerLib.getInstance().setDebugLog(ConfigUtils.getInstance().getMainJson().optBoolean("appsFlyerSetDebugMode", false));
                AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, context);
                AppsFlyerLib.getInstance().setCollectAndroidID(true);
                AppsFlyerLib.getInstance().setCollectIMEI(true);
                AppsFlyerLib.getInstance().start(context);
                return;
            }
        }
        isTrackerAvailable = false;
        LogUtils.d(AppsFlyerManager.class, "init failed, AppsFlyer not available for this skin");
    }

    // received event name and param data and track it
    private void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // This is the single gate on the SDK. All public track methods go through it, so none of
        // them need their own availability check.
        if (isTrackerAvailable) {
            AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues);
        }
    }

    /**
     * Tracking when user open the deposit screen first time
     * EVENT NAME:  DEPOSIT_SCREEN_FIRST_OPEN (User open the deposit screen first time)
     * Tracking when user open the deposit screen not first time
     * EVENT NAME: DEPOSIT_SCREEN_USUAl_OPEN (User open the deposit screen not first time)
     */
    public void trackDepositScreenOpenEvent(Activity context) {
        // The user information must already contain "id", which requires a logged-in user. If the
        // key is missing, get() returns null and toString() throws. Because this is Gson's JSON
        // form, a numeric id 123 becomes 123, while a string id "123" keeps its quotes.
        String userId = UserInformation.getInstance().getUserInformationJson().get("id").toString();
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AppsFlyerConstants.USER_ID, userId);
        // The first call on an install sends only the first-open event. Every later call sends
        // only the usual-open event; the two are exclusive here.
        if (!PreferenceUtil.readBooleanFromPref(context, AppsFlyerConstants.EVENT_NAME_DEPOSIT_SCREEN_FIRST_OPEN,
                ConfigurationUtils.getInstance().getUserCommonType())) {
            // The flag is written even when the tracker is unavailable. A first open that happens
            // while tracking is off is therefore never reported, even after tracking is later
            // enabled.
            PreferenceUtil.writeInSharedPref(context, AppsFlyerConstants.EVENT_NAME_DEPOSIT_SCREEN_FIRST_OPEN, true);
            trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_DEPOSIT_SCREEN_FIRST_OPEN, eventValues);
        } else {
            trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_DEPOSIT_SCREEN_USUAl_OPEN, eventValues);

        }
    }

    /**
     * Tracking when user redirect to deposit service first time
     * EVENT NAME:  FIRST_REDIRECT_DEPOSIT (User redirect to deposit service first time)
     * Tracking when user redirect to deposit service not first time
     * EVENT NAME: REDIRECT_DEPOSIT (User redirect to deposit service not first time)
     */
    public void trackDepositRedirectEvent(Activity context) {
        String userId = UserInformation.getInstance().getUserInformationJson().get("id").toString();
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AppsFlyerConstants.USER_ID, userId);
        if (!PreferenceUtil.readBooleanFromPref(context, AppsFlyerConstants.EVENT_NAME_FIRST_REDIRECT_DEPOSIT,
                ConfigurationUtils.getInstance().getUserCommonType())) {
            PreferenceUtil.writeInSharedPref(context, AppsFlyerConstants.EVENT_NAME_FIRST_REDIRECT_DEPOSIT, true);
            trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_FIRST_REDIRECT_DEPOSIT, eventValues);
        } else {
            trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_REDIRECT_DEPOSIT, eventValues);
        }
    }

    /**
     * Tracking when user deposit successful first time
     * EVENT NAME: FIRST_SUCCESS_DEPOSIT (User deposit successful first time)
     * Tracking when user deposit successful not first time
     * EVENT NAME: SUCCESS_DEPOSIT (User deposit successful not first time)
     */
    public void trackDepositSuccessEvent(Activity context, String depositValue) {
        // When haveAppsFlyerDepositAmountEvent is false, nothing is sent and the first-deposit
        // flag is left unset. The first deposit after the option is enabled is then the one
        // reported as first.
        if(ConfigUtils.getInstance().getMainJson().optBoolean("haveAppsFlyerDepositAmountEvent", false)) {
            String userId = UserInformation.getInstance().getUserInformationJson().get("id").toString();
            // Unlike id, currency is read with getAsString(), which yields the bare string value.
            // Both keys must be present in the user information.
            String currency = UserInformation.getInstance().getUserInformationJson().get("currency").getAsString();
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put(AppsFlyerConstants.USER_ID, userId);
            // The amount is passed on as the caller's string, unparsed and unchecked.
            eventValues.put(AppsFlyerConstants.DEPOSIT_AMOUNT, depositValue);
            eventValues.put(AppsFlyerConstants.CURRENCY, currency);

            if (!PreferenceUtil.readBooleanFromPref(context, AppsFlyerConstants.EVENT_NAME_FIRST_SUCCESS_DEPOSIT,
                    ConfigurationUtils.getInstance().getUserCommonType())) {
                PreferenceUtil.writeInSharedPref(context, AppsFlyerConstants.EVENT_NAME_FIRST_SUCCESS_DEPOSIT, true);
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_FIRST_SUCCESS_DEPOSIT, eventValues);
            } else {
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESS_DEPOSIT, eventValues);
            }
        }
    }

    /**
     * Tracking when user open the registration screen first time
     * EVENT NAME:  REGISTRATION_SCREEN_FIRST_OPEN (User open the registration screen first time)
     * Tracking every time user open the registration screen
     * EVENT NAME: REGISTRATION_SCREEN_USUAL_OPEN (User open the registration screen)
     */
    public void trackRegistrationScreenOpenEvent(Activity context) {
        // No user id is attached, so this can be called before login.
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        if (!PreferenceUtil.readBooleanFromPref(context, AppsFlyerConstants.EVENT_NAME_REGISTRATION_SCREEN_FIRST_OPEN,
                ConfigurationUtils.getInstance().getUserCommonType())) {
            PreferenceUtil.writeInSharedPref(context, AppsFlyerConstants.EVENT_NAME_REGISTRATION_SCREEN_FIRST_OPEN, true);
            trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_REGISTRATION_SCREEN_FIRST_OPEN, eventValues);
        }
        // This has no else branch, so a first open sends both events and the usual-open event
        // counts every open. The deposit, withdrawal and launch methods use exclusive branches
        // instead.
        trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_REGISTRATION_SCREEN_USUAL_OPEN, eventValues);
    }

    /**
     * Tracking when user success registration
     * EVENT NAME: FIRST_SUCCESSFUL_REGISTRATION (User success registration first time)
     * EVENT NAME: SUCCESSFUL_REGISTRATION (User success registration, tracked every time)
     */
    public void trackRegistrationSuccessEvent(Activity context, String userId) {
        // The id comes from the caller, not from UserInformation.
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AppsFlyerConstants.USER_ID, userId);
        if (!PreferenceUtil.readBooleanFromPref(context, AppsFlyerConstants.EVENT_NAME_FIRST_SUCCESSFUL_REGISTRATION,
                ConfigurationUtils.getInstance().getUserCommonType())) {
            PreferenceUtil.writeInSharedPref(context, AppsFlyerConstants.EVENT_NAME_FIRST_SUCCESSFUL_REGISTRATION, true);
            trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_FIRST_SUCCESSFUL_REGISTRATION, eventValues);
        }
        // As with the registration screen, the first success sends both events. The plain success
        // event is sent on every call.
        trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_REGISTRATION, eventValues);
    }

    /**
     * Tracking when user fail registration
     * EVENT NAME: FAIL_REGISTRATION
     */
    public void trackRegistrationFailEvent(Activity context) {
        // No parameters are attached, not even a user id.
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_FAIL_REGISTRATION, eventValues);
    }

    /**
     * Tracking user open the login screen first time
     * EVENT NAME:  LOGIN_SCREEN_FIRST_OPEN (User open the login screen first time)
     * Tracking every time user open the login screen
     * EVENT NAME: LOGIN_SCREEN_USUAL_OPEN (User open the login screen)
     */
    public void trackLogInScreenOpenEvent(Activity context) {
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        if (!PreferenceUtil.readBooleanFromPref(context, AppsFlyerConstants.EVENT_NAME_LOGIN_SCREEN_FIRST_OPEN,
                ConfigurationUtils.getInstance().getUserCommonType())) {
            PreferenceUtil.writeInSharedPref(context, AppsFlyerConstants.EVENT_NAME_LOGIN_SCREEN_FIRST_OPEN, true);
            trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_LOGIN_SCREEN_FIRST_OPEN, eventValues);
        }
        // Sent on every open, including the first, as on the registration screen.
        trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_LOGIN_SCREEN_USUAL_OPEN, eventValues);
    }

    /**
     * Tracking user success login
     * EVENT NAME: LOGIN_SUCCESS
     */
    public void trackLogInSuccessEvent(Activity context, String userId) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AppsFlyerConstants.USER_ID, userId);
        trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_LOGIN_SUCCESS, eventValues);
    }

    /**
     * Tracking user success log out
     * EVENT NAME: LOGOUT_SUCCESS
     */
    public void trackLogOutSuccessEvent(Context context) {
        // This takes a plain Context, so it can be called without an Activity. Only the
        // application context is passed to the SDK.
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_LOGOUT_SUCCESS, eventValues);
    }

    /**
     * Tracking user open the bet history screen
     * EVENT NAME: BET_HISTORY_SCREEN_OPEN
     */
    public void trackBetHistoryScreenOpenEvent(Activity context) {
        String userId = UserInformation.getInstance().getUserInformationJson().get("id").toString();
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AppsFlyerConstants.USER_ID, userId);
        trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_BET_HISTORY_SCREEN_OPEN, eventValues);
    }

    /**
     * Tracking user open the application first time
     * EVENT NAME: FIRST_APP_LAUNCH (User open the application first time)
     * Tracking user open the application not first time
     * EVENT NAME: APP_LAUNCH (User open the application not first time)
     */
    public void trackAppLaunchEvent(Activity context) {
        // The launch flag lives in preferences, so the first-launch event is sent once per
        // install, or again if app data is cleared.
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        if (!PreferenceUtil.readBooleanFromPref(context, AppsFlyerConstants.EVENT_NAME_FIRST_APP_LAUNCH,
                ConfigurationUtils.getInstance().getUserCommonType())) {
            PreferenceUtil.writeInSharedPref(context, AppsFlyerConstants.EVENT_NAME_FIRST_APP_LAUNCH, true);
            trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_FIRST_APP_LAUNCH, eventValues);
        } else {
            trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_APP_LAUNCH, eventValues);
        }
    }

    /**
     * Tracking if user withdrawal successful
     * EVENT NAME: SUCCESSFUL_WITHDRAWAL (If user withdrawal successful)
     */
    public void trackWithdrawalSuccessEvent(Activity context) {
        String userId = UserInformation.getInstance().getUserInformationJson().get("id").toString();
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AppsFlyerConstants.USER_ID, userId);
        trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_WITHDRAWAL, eventValues);
    }

    /**
     * Tracking user open withdrawal screen first time
     * EVENT NAME:  WITHDRAWAL_SCREEN_FIRST_OPEN (User open the withdrawal screen first time)
     * Tracking user open withdrawal screen not first time
     * EVENT NAME: WITHDRAWAL_SCREEN_USUAL_OPEN (User open the withdrawal screen not first time)
     */
    public void trackWithdrawalScreenOpenEvent(Activity context) {
        String userId = UserInformation.getInstance().getUserInformationJson().get("id").toString();
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AppsFlyerConstants.USER_ID, userId);
        if (!PreferenceUtil.readBooleanFromPref(context, AppsFlyerConstants.EVENT_NAME_WITHDRAWAL_SCREEN_FIRST_OPEN,
                ConfigurationUtils.getInstance().getUserCommonType())) {
            PreferenceUtil.writeInSharedPref(context, AppsFlyerConstants.EVENT_NAME_WITHDRAWAL_SCREEN_FIRST_OPEN, true);
            trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_WITHDRAWAL_SCREEN_FIRST_OPEN, eventValues);
        } else {
            trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_WITHDRAWAL_SCREEN_USUAL_OPEN, eventValues);

        }
    }

    /**
     * Tracking if user success live bet
     * The event name depends on the bet type (single, multiple, system, chain, quick)
     */
    public void trackSuccessLiveBetEvent(Context context, BetType betType) {
        String userId = UserInformation.getInstance().getUserInformationJson().get("id").toString();
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AppsFlyerConstants.USER_ID, userId);
        // A null betType throws NullPointerException in the switch. Bet types without a case send
        // nothing.
        switch (betType) {
            case SINGLE:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_SINGLE_LIVE_BET, eventValues);
                break;
            case MULTIPLE:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_MULTIPLY_LIVE_BET, eventValues);
                break;
            case SYSTEM:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_SYSTEM_LIVE_BET, eventValues);
                break;
            case CHAIN:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_CHAIN_LIVE_BET, eventValues);
                break;
            case QUICK:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_LIVE_QUICK_BET, eventValues);
                break;
        }
    }

    /**
     * Tracking if user success prematch bet
     * The event name depends on the bet type (single, multiple, system, chain, quick)
     */
    public void trackSuccessPrematchBetEvent(Context context, BetType betType) {
        String userId = UserInformation.getInstance().getUserInformationJson().get("id").toString();
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AppsFlyerConstants.USER_ID, userId);
        switch (betType) {
            case SINGLE:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_SINGLE_PREMATCH_BET, eventValues);
                break;
            case MULTIPLE:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_MULTIPLY_PREMATCH_BET, eventValues);
                break;
            case SYSTEM:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_SYSTEM_PREMATCH_BET, eventValues);
                break;
            case CHAIN:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_CHAIN_PREMATCH_BET, eventValues);
                break;
            case QUICK:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_PREMATCH_QUICK_BET, eventValues);
                break;
        }
    }

    /**
     * Tracking if user success mixed bet
     * The event name depends on the bet type (multiple, system, chain)
     */
    public void trackSuccessMixedBetEvent(Context context, BetType betType) {
        String userId = UserInformation.getInstance().getUserInformationJson().get("id").toString();
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AppsFlyerConstants.USER_ID, userId);
        // Mixed bets map only MULTIPLE, SYSTEM and CHAIN. SINGLE and QUICK pass through without
        // sending any event.
        switch (betType) {
            case MULTIPLE:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_MULTIPLY_MIXED_BET, eventValues);
                break;
            case SYSTEM:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_SYSTEM_MIXED_BET, eventValues);
                break;
            case CHAIN:
                trackEvent(context.getApplicationContext(), AppsFlyerConstants.EVENT_NAME_SUCCESSFUL_CHAIN_MIXED_BET, eventValues);
                break;
        }
    }
}
