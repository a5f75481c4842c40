/*
 * Keeps string configuration values in memory by key. On the first request for a key, get maps it
 * to the matching ConfigManager getter, stores the result and returns it; later requests read the
 * stored value. Every case label equals the name of the JSON field that its getter reads, so
 * callers pass configuration field names. Only string settings go through here; Boolean flags,
 * arrays and the background object are read from ConfigManager directly. Once a key is stored,
 * nothing removes it, so later changes to the configuration are not seen for that key.
 */
package com.renbevia.config;

import java.util.Hashtable;

import org.json.JSONException;

public class ConfigUtil {
    /**
     * Shared by all callers. Hashtable synchronizes each single call and does not accept null
     * keys, so get(null) fails with NullPointerException at containsKey.
     */
    private static final Hashtable<String, String> cache = new Hashtable<>();

    /**
     * If a ConfigManager getter throws JSONException, nothing is stored and the exception reaches
     * the caller, so the next call for that key reads the configuration again.
     */
    public static String get(String key) throws JSONException {
        if (!cache.containsKey(key)) {
            String value;
            switch (key) {
                case "base_host":
                    value = ConfigManager.getBaseHost();
                    break;
                // This key is read from the registration object inside main, not from main itself.
                case "defaultCurrency":
                    value = ConfigManager.getDefaultCurrency();
                    break;
                case "login_url":
                    value = ConfigManager.getLoginJsonUrl();
                    break;
                case "to_harmony_url":
                    value = ConfigManager.getToHarmonyUrl();
                    break;
                case "daily_sprint_base_url":
                    value = ConfigManager.getDailySprintUrl();
                    break;
                case "haveTournament":
                    value = ConfigManager.haveTournament();
                    break;
                case "wonder_cards_base_url":
                    value = ConfigManager.getWonderCardsUrl();
                    break;
                case "haveUserVerification":
                    value = ConfigManager.haveUserVerification();
                    break;
                case "lucky_wheel_base_url":
                    value = ConfigManager.getLuckyWheelUrl();
                    break;
                case "swarm_websocket_url":
                    value = ConfigManager.getSwarmBaseUrl();
                    break;
                // The key is the field name "source", even though the getter is named getSourceId.
                case "source":
                    value = ConfigManager.getSourceId();
                    break;
                case "haveLoginAfterRegistration":
                    value = ConfigManager.haveLoginAfterRegistratio();
                    break;
                // For the four push-notification keys, the getter returns an empty string when the
                // field is absent, and that empty string is cached like any real value.
                case "haveFCMNotification":
                    value = ConfigManager.haveFCMNotification();
                    break;
                case "host_name":
                    value = ConfigManager.getHostName();
                    break;
                case "site_name":
                    value = ConfigManager.getSiteName();
                    break;
                case "jackpot_url":
                    value = ConfigManager.getJackpotUrl();
                    break;
                case "haveGamblingCommission":
                    value = ConfigManager.haveGamblingCommition();
                    break;
                case "havePushMeNotifications":
                    value = ConfigManager.havePushMeNotifications();
                    break;
                case "slider_host":
                    value = ConfigManager.getSlideHost();
                    break;
                case "hasDefaultBackground":
                    value = ConfigManager.hasDefaultBAckground();
                    break;
                case "old_package_name":
                    value = ConfigManager.getOldPackageName();
                    break;
                case "registration_url":
                    value = ConfigManager.getRegistrationJsonUrl();
                    break;
                case "slots_host":
                    value = ConfigManager.getSlotsHost();
                    break;
                case "versionCode":
                    value = ConfigManager.getVersionCode();
                    break;
                case "haveMainBalance":
                    value = ConfigManager.haveMainBalance();
                    break;
                case "game_exit_url":
                    value = ConfigManager.getGameExitUrl();
                    break;
                case "apk_path_base_url":
                    value = ConfigManager.getApkPathBaseUrl();
                    break;
                case "apk_name":
                    value = ConfigManager.getApkName();
                    break;
                case "game_base_url":
                    value = ConfigManager.getGameBaseUrl();
                    break;
                case "pushMeNotificationsTopicName":
                    value = ConfigManager.pushMeNotificationsTopicName();
                    break;
                case "file_path_base_url":
                    value = ConfigManager.getFilePathBaseUrl();
                    break;
                case "needToUnRegisterPushyMeNotifications":
                    value = ConfigManager.needToUnregisterPushy();
                    break;
                case "cms_host":
                    value = ConfigManager.getCMSHost();
                    break;
                case "site_id":
                    value = ConfigManager.getSiteId();
                    break;
                // An unknown key, including a misspelled field name, gives an empty string rather
                // than an error, and that empty string is cached as well.
                default:
                    value = "";
            }

            // Reached only when the switch finishes without an exception, so only values that were
            // read successfully, or the default empty string, are stored.
            cache.put(key, value);
        }

        return cache.get(key);
    }
}
