/*
 * Reads single settings out of the application's parsed configuration. Most methods ask the
 * ConfigParser singleton for one named section, then read one field from that section. The
 * sections are "main", "casino_game_base_urls", "casino_license_config", "end_point", "payment"
 * and "android_update_urls", plus a "settings" section reached through getViewJsonByKey. Flags
 * come back as strings or as Booleans depending on the method, and arrays or nested objects are
 * turned into model classes with GsonParserUtils. Nothing is cached here, so every call looks the
 * section up again; ConfigUtil in the same package calls the package-private string getters and
 * keeps their results.
 */
package com.renbevia.config;

import com.renbevia.appconfigmanager.entities.ConfigParser;
import com.renbevia.fragments.account.model.AccountMenuItem;
import com.renbevia.seettings.model.SettingsResponseItem;
import com.renbevia.seettings.model.language.LanguageResponseItem;
import com.renbevia.utils.GsonParserUtils;
import com.renbevia.welcome.models.CasinoBackground;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is final and has only static members, so callers use it through its static methods and
 * it carries no state of its own.
 */
public final class ConfigManager {

    /**
     * Like the other getString readers, this throws JSONException when the field is absent from
     * the section and returns the stored text unchanged.
     */
    static String getSiteName() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getString("site_name");
    }

    static String getSiteId() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getString("site_id");
    }

    static String getHostName() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getString("host_name");
    }

    static String getCMSHost() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getString("cms_host");
    }

    static String getSlotsHost() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("casino_game_base_urls").getString("slots_host");
    }

    static String getSlideHost() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("casino_game_base_urls").getString("slider_host");
    }

    static String getGameBaseUrl() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("casino_game_base_urls").getString("game_base_url");
    }

    /**
     * Unlike the other have* flags, this one is read from casino_license_config rather than main,
     * and it comes back as a string rather than a Boolean.
     */
    static String haveGamblingCommition() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("casino_license_config").getString("haveGamblingCommission");
    }

    static String haveUserVerification() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getString("haveUserVerification");
    }

    static String getJackpotUrl() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("casino_game_base_urls").getString("jackpot_url");
    }

    static String getLuckyWheelUrl() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("casino_game_base_urls").getString("lucky_wheel_base_url");
    }

    static String getDailySprintUrl() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("casino_game_base_urls").getString("daily_sprint_base_url");
    }

    static String getWonderCardsUrl() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("casino_game_base_urls").getString("wonder_cards_base_url");
    }

    /**
     * Cuts the url after its last "/" unless it already ends with "/".
     *
     * @return base url
     */
    public static String getAsBaseUrl(String url) {
        // A null url fails here with NullPointerException. A url without any slash is rejected
        // because it has no directory part to keep.
        if (!url.contains("/")) {
            throw new IllegalArgumentException("Base Url must contain /");
        }
        // Example: in "cdn/games/index" the last slash is at index 9, so substring(0, 10) gives
        // "cdn/games/". A value such as "cdn/games/" already ends with a slash and is returned as
        // it is.
        if (!url.endsWith("/")) {
            return url.substring(0, url.lastIndexOf("/") + 1);
        } else {
            return url;
        }
    }

    /**
     * This value is read from end_point rather than casino_game_base_urls, and ConfigUtil serves
     * it under the key swarm_websocket_url.
     */
    static String getSwarmBaseUrl() throws JSONException {
        JSONObject jo = ConfigParser.getInstance().getJsonByKey("end_point");
        return jo.getString("swarm_websocket_url");
    }

    static String haveMainBalance() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("payment").getString("haveMainBalance");
    }

    static String getSourceId() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getString("source");
    }

    static String haveTournament() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getString("haveTournament");
    }

    static String haveLoginAfterRegistratio() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getString("haveLoginAfterRegistration");
    }

    static String getGameExitUrl() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("casino_game_base_urls").getString("game_exit_url");
    }

    static String getApkPathBaseUrl() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("android_update_urls").getString("apk_path_base_url");
    }

    static String getFilePathBaseUrl() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("android_update_urls").getString("file_path_base_url");
    }

    static public String getLoginJsonUrl() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("android_update_urls").getString("login_url");
    }

    static public String getApkName() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("android_update_urls").getString("apk_name");
    }

    static public String getRegistrationJsonUrl() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("android_update_urls").getString("registration_url");
    }

    static String getOldPackageName() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("android_update_urls").getString("old_package_name");
    }

    static String getVersionCode() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getString("versionCode");
    }

    /**
     * getJSONArray throws JSONException if availableLanguages is missing or is not an array;
     * otherwise GsonParserUtils maps each element to a LanguageResponseItem.
     */
    public static LanguageResponseItem[] getAvailableLanguages() throws JSONException {
        return GsonParserUtils.parse(ConfigParser.getInstance().getJsonByKey("main").getJSONArray("availableLanguages"), LanguageResponseItem[].class);
    }

    /**
     * This is the only method that goes through getViewJsonByKey instead of getJsonByKey. It then
     * takes the settings array inside the settings section.
     */
    public static SettingsResponseItem[] getSettings() throws JSONException {
        return GsonParserUtils.parse(ConfigParser.getInstance().getViewJsonByKey("settings").getJSONArray("settings"), SettingsResponseItem[].class);
    }

    /**
     * The currency sits one level deeper, inside the registration object of main, so both that
     * object and its field must be present or JSONException is thrown.
     */
    static String getDefaultCurrency() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main")
                .getJSONObject("registration")
                .getString("defaultCurrency");
    }


    public static AccountMenuItem[] getAccountMenuItems() throws JSONException {
        return GsonParserUtils.parse(ConfigParser.getInstance().getJsonByKey("main").getJSONArray("accountMenuItem"), AccountMenuItem[].class);
    }

    /**
     * This is an optional field. When havePushMeNotifications is absent, opt returns null and the
     * method yields an empty string instead of throwing. When the field is present, the section is
     * looked up a second time to read it. The next three methods follow the same pattern.
     */
    static String havePushMeNotifications() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").opt("havePushMeNotifications") != null ? ConfigParser.getInstance().getJsonByKey("main").getString("havePushMeNotifications") : "";
    }

    static String haveFCMNotification() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").opt("haveFCMNotification") != null ? ConfigParser.getInstance().getJsonByKey("main").getString("haveFCMNotification") : "";
    }

    static String pushMeNotificationsTopicName() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").opt("pushMeNotificationsTopicName") != null ? ConfigParser.getInstance().getJsonByKey("main").getString("pushMeNotificationsTopicName") : "";
    }

    static String needToUnregisterPushy() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").opt("needToUnRegisterPushyMeNotifications") != null ? ConfigParser.getInstance().getJsonByKey("main").getString("needToUnRegisterPushyMeNotifications") : "";
    }

    /**
     * Maps the whole background object to a CasinoBackground. hasDefaultBAckground below reads one
     * string field from that same object.
     */
    static public CasinoBackground getBackground() throws JSONException {
        return GsonParserUtils.parse(ConfigParser.getInstance().getJsonByKey("main").getJSONObject("background"), CasinoBackground.class);
    }

    static public String hasDefaultBAckground() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getJSONObject("background").getString("hasDefaultBackground");
    }

    /**
     * getBoolean accepts a JSON boolean or the text "true"/"false" in any case. Anything else, or
     * a missing field, throws JSONException. The primitive result is boxed, so these Boolean
     * getters never return null.
     */
    static public Boolean havePanicButton() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getBoolean("havePanicButton");
    }

    static public Boolean haveInfoPopupAfterLogin() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getBoolean("haveInfoPopupAfterLogin");
    }

    static public Boolean haveRegistration() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getBoolean("haveRegistration");
    }

    static public Boolean haveEnterAsGuest() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getBoolean("haveEnterAsGuest");
    }

    static public Boolean haveCashir() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("main").getBoolean("haveCashir");
    }

    /**
     * This value is read from end_point, and ConfigUtil serves it under the key base_host.
     */
    static public String getBaseHost() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("end_point").getString("base_host");
    }

    static public String getToHarmonyUrl() throws JSONException {
        return ConfigParser.getInstance().getJsonByKey("casino_game_base_urls").getString("to_harmony_url");
    }
}
