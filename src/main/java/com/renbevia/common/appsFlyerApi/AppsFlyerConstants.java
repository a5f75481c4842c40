/*
 * Holds the string keys that AppsFlyerManager passes to the AppsFlyer SDK: three event parameter
 * names and the event names for deposit, registration, login, launch, withdrawal and bet events.
 * The manager also uses the FIRST-variant names as SharedPreferences keys for the boolean flag
 * that decides between the first-time event and the usual one, so changing one of those values
 * also changes which stored flag is read.
 */
package com.renbevia.common.appsFlyerApi;

public class AppsFlyerConstants {
    /**
     * Parameter key for the user id, which comes from the "id" field of the user JSON or is passed
     * in by the caller.
     */
    public static final String USER_ID = "AFEventParamCustomerUserId";
    /**
     * The deposit amount is stored under this key as the caller's String, with the user's currency
     * under CURRENCY, only when haveAppsFlyerDepositAmountEvent is true in the main config.
     */
    public static final String DEPOSIT_AMOUNT = "af_revenue";
    public static final String CURRENCY = "af_currency";

    /**
     * Sent as a pair: while the stored flag keyed by the first-time name is unset, the manager
     * sets it and sends that name; on later calls it sends the plain name instead.
     */
    public static final String EVENT_NAME_FIRST_SUCCESS_DEPOSIT = "first success deposit";
    public static final String EVENT_NAME_FIRST_REDIRECT_DEPOSIT = "first deposit redirect";
    public static final String EVENT_NAME_SUCCESS_DEPOSIT = "success deposit ";
    public static final String EVENT_NAME_REDIRECT_DEPOSIT = "deposit redirect";
    public static final String EVENT_NAME_DEPOSIT_SCREEN_FIRST_OPEN = "deposit screen first open";
    public static final String EVENT_NAME_DEPOSIT_SCREEN_USUAl_OPEN = "deposit screen usual open";

    /**
     * Unlike the deposit pairs, the usual-open and successful-registration names are sent on every
     * call, so the first call sends both events.
     */
    public static final String EVENT_NAME_REGISTRATION_SCREEN_FIRST_OPEN = "registration screen first open";
    public static final String EVENT_NAME_REGISTRATION_SCREEN_USUAL_OPEN = "registration screen usual open";
    public static final String EVENT_NAME_FIRST_SUCCESSFUL_REGISTRATION = "first successful registration";
    public static final String EVENT_NAME_SUCCESSFUL_REGISTRATION = "successful registration";
    /**
     * Sent with an empty parameter map.
     */
    public static final String EVENT_NAME_FAIL_REGISTRATION = "fail registration";

    public static final String EVENT_NAME_LOGIN_SCREEN_FIRST_OPEN = "login screen first open";
    public static final String EVENT_NAME_LOGIN_SCREEN_USUAL_OPEN = "login screen usual open";
    /**
     * Login success carries the caller's user id, while logout sends an empty map.
     */
    public static final String EVENT_NAME_LOGIN_SUCCESS = "login success";
    public static final String EVENT_NAME_LOGOUT_SUCCESS = "logout success";

    /**
     * Follows the same either-or rule as the deposit pairs.
     */
    public static final String EVENT_NAME_FIRST_APP_LAUNCH = "first app launch";
    public static final String EVENT_NAME_APP_LAUNCH = "app launch";

    public static final String EVENT_NAME_BET_HISTORY_SCREEN_OPEN = "bet history screen open";

    public static final String EVENT_NAME_WITHDRAWAL_SCREEN_FIRST_OPEN = "withdrawal screen first open";
    public static final String EVENT_NAME_WITHDRAWAL_SCREEN_USUAL_OPEN = "withdrawal screen usual open";
    public static final String EVENT_NAME_SUCCESSFUL_WITHDRAWAL = "successful withdrawal";

    /**
     * The live bet tracker picks one of these five by BetType: SINGLE, MULTIPLE, SYSTEM, CHAIN or
     * QUICK.
     */
    public static final String EVENT_NAME_SUCCESSFUL_SINGLE_LIVE_BET = "successful single live bet";
    public static final String EVENT_NAME_SUCCESSFUL_MULTIPLY_LIVE_BET = "successful multiply live bet";
    public static final String EVENT_NAME_SUCCESSFUL_SYSTEM_LIVE_BET = "successful system live bet";
    public static final String EVENT_NAME_SUCCESSFUL_CHAIN_LIVE_BET = "successful chain live bet";
    public static final String EVENT_NAME_SUCCESSFUL_LIVE_QUICK_BET = "successful live quick bet";

    /**
     * The prematch tracker maps the same five bet types onto these names.
     */
    public static final String EVENT_NAME_SUCCESSFUL_SINGLE_PREMATCH_BET = "successful single prematch live bet";
    public static final String EVENT_NAME_SUCCESSFUL_MULTIPLY_PREMATCH_BET = "successful multiply prematch live bet";
    public static final String EVENT_NAME_SUCCESSFUL_SYSTEM_PREMATCH_BET = "successful system prematch live bet";
    public static final String EVENT_NAME_SUCCESSFUL_CHAIN_PREMATCH_BET = "successful chain prematch bet";
    public static final String EVENT_NAME_SUCCESSFUL_PREMATCH_QUICK_BET = "successful prematch quick bet";

    /**
     * Only MULTIPLE, SYSTEM and CHAIN have a mixed-bet name, so any other type sends no event.
     */
    public static final String EVENT_NAME_SUCCESSFUL_MULTIPLY_MIXED_BET = "successful multiply mixed bet";
    public static final String EVENT_NAME_SUCCESSFUL_SYSTEM_MIXED_BET = "successful system mixed bet";
    public static final String EVENT_NAME_SUCCESSFUL_CHAIN_MIXED_BET = "successful chain mixed bet";
}
