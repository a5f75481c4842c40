/*
 * Shared constants: integer request and result codes, string keys and action names, and number
 * format patterns.
 */
package com.renbevia.fragments.winners;

public final class Constants {

    /**
     * Request codes 111 and 112 differ from each other and from the result codes 110, 210 and 310,
     * so a returned code points to a single case.
     */
    public static final int LUCKY_WHEEL_REQUEST_CODE_FROM_ACCOUNT = 111;
    public static final int LUCKY_WHEEL_REQUEST_CODE_FROM_BANNER = 112;
    public static final String SUPPORTED_CURRENCIES = "supported_currencies";
    public static final String EMPTY_STRING = "";
    public static final String ANDROID ="Android";
    public static final String CONFIG_CURRENCY ="config.currency";
    public static final String LINK = "link";
    public static final String ACTION = "action";
    public static final String WHATS_APP_URL ="whats_app_url";
    public static final String WHATS_APP_PACKAGE_NAME = "com.whatsapp";
    public static final String FREE_SPIN = "freeSpin";
    public static final String OPEN_GAME = "openGame";
    public static final String OPEN_PROMOTION = "openPromotion";
    public static final String OPEN_TELEGRAM = "openTelegram";
    public static final String TAB = "tab";
    public static final String ID = "id";
    public static final String PLAY = "play";
    public static final String OPEN_BONUSES = "openBonuses";
    public static final String GAME_ID = "gameId";
    public static final String PROMO_ID = "promoId";
    public static final String OPEN_LOGIN = "openLogin";
    /**
     * In DecimalFormat pattern syntax, "#.#" keeps at most one fractional digit and "#.##" at most
     * two, dropping trailing zeros, so 3.10 prints as 3.1 with either pattern.
     */
    public static final String ROUNDING_STEP_FORMAT_ONE = "#.#";
    public static final String ROUNDING_STEP_FORMAT_TWO = "#.##";
    public static final String KEY_GAME_ITEM = "game_item";
    public static final String WINNERS_TYPE_KEY = "winners_type_key";
    /**
     * Game id kept as a String, matching the String gameId parameters used by the web-game
     * presenter.
     */
    public static final String HUNDRED_ONE_RTP_GAME_ID = "36000021";
    public static final int LUCKY_WHEEL_RESULT_CODE = 110;
    public static final int DAILY_SPRINT_RESULT_CODE = 210;
    public static final int WONDER_CARDS_RESULT_CODE = 310;
    public static final String ARG_PARAM = "param";

}
