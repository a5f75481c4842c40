/*
 * Shared constants: JSON and config keys, CMS page slugs, host prefixes, numeric codes and loyalty
 * levels. Each value is a compile-time constant, so the string itself is what gets matched against
 * keys, not the Java name; a change here alters every lookup that uses it.
 */
package com.renbevia.common.utils;

public class Constants {
    /**
     * The value is one space character, not a zero-length string.
     */
    public static final String EMPTY_STRING = " ";
    public static final String PLATFORM_TYPE = "android";

    /**
     * Key that ConfigUtils passes to ConfigParser.getJsonByKey when it builds its main config
     * object.
     */
    public static final String MAIN_JSON = "main";
    public static final String CASINO = "casino";
    public static final String SPORT = "sport";
    public static final String PAYMENT = "payment";
    public static final String PRODUCTS = "Products";
    public static final String EXTRA_BONUS_ITEM = "bonus_item";
    public static final String ACTION_DEEP_LINK = "action_deep_link";
    public static final String IS_ACTION_BUTTON_ENABLED = "is_action_btn_enabled";
    public static final String INFO_TEXT_WTHDRAW_FROM_BRANCHES = "infoTextWthdrawFromBranches";
    public static final String PAYMENT_SYSTEM_BASE_URL = "payment_system_base_url";
    public static final String SEND_PAYMENT_FIELDS = "send_payment_fields";
    public static final String PAYMENT_RETURN_URL_SUFFIX = "@payment";
    public static final String HOST_NAME = "host_name";
    public static final String GEO_API_URL = "geo_api_url";
    public static final String CMS_HOST = "cms_host";
    public static final String TAB_NAME = "tab_name";
    public static final String SSL = "1";
    public static final String GEO_API_URL_VALUE = "https://geoapi.example/?type=json";

    /**
     * Ends with a dot, so it is a prefix that needs a domain name appended to form a full host;
     * PAYMENTS_HOST_PREFIX below works the same way.
     */
    public static final String CMS_HOST_PREFIX = "https://cms.";
    public static final String SLUG_PRIVACY_POLICY = "privacy-policy";
    public static final String SLUG_COPYRIGHT_INFORMATION = "copyright-information";
    public static final String SLUG_GENERAL_PROMOTION_TERMS = "general-promotion-terms";
    public static final String SLUG_GENERAL_TERMS_AND_CONDITIONS = "general-terms-and-conditions";
    public static final String SLUG_COOKIE_POLICY = "cookie-policy";
    public static final String SLUG_RESPONSIBLE_GAMING = "responsible-gaming";
    public static final String SLUG_FAQ_UK = "faq-uk";
    public static final String SLUG_CASINO_TERMS_AND_CONDITIONS = "casino-terms-and-conditions";
    public static final String SLUG_CONTACT_US = "contact-us";
    public static final String SLUG_SELF_EXCLUSION = "self-exclusion";
    public static final String SLUG_TIME_OUT = "time-out-text";
    public static final String SLUG_CATEGORIES = "categories";
    public static final String SLUG_CATEGORY_POSTS = "get_category_posts";
    public static final String SLUG_PROMOTIONS = "promo";
    public static final String SLUG_ABOUT_US = "about-us";
    /**
     * Ends with a hyphen, so it is a slug prefix that needs a suffix appended before use.
     */
    public static final String SLUG_HELP_POPUP = "help-popup-";
    public static final String GET_PAGE = "get_page";
    public static final String GET_POST = "get_post";
    public static final String CATEGORY_COUNT = "999";
    public static final String UNIQUE_ID = "unique_id";
    public static final String SOURCE = "source";
    public static final String EXCERPT = "excerpt";
    public static final String ATTACHMENTS = "attachments";
    public static final String COMMENTS = "comments";
    public static final String TAGS = "tags";
    public static final String COMMENT_STATUS = "comment_status";
    /**
     * Holds the same value as COMMENT_STATUS, so both names read the same JSON key.
     */
    public static final String COMMENT_COUNT = "comment_status";
    public static final String AUTHOR = "author";
    public static final String PAYMENTS_HOST_PREFIX = "https://payments.";
    public static final String BIRTH_DEPARTMENT = "birth_department";
    public static final String COUNTRY_CODE = "country_code";

    public static final String HAS_PAYMENT_WALLETS = "hasPaymentWallets";
    public static final String GET_WALLETS = "getWallets";

    public static final String LAST_LOGIN_DATE = "last_login_date";
    public static final String CURRENCY = "currency";
    /**
     * The Java name and the key differ: ACCOUNT_STATUS reads the plain status field.
     */
    public static final String ACCOUNT_STATUS = "status";

    //Exception constants
    public static final String INVALID_BONUS_STATE = "InvalidBonusState";
    /**
     * These codes are ints, while INVALID_BONUS_STATE above is a string name, so they are compared
     * with a numeric code rather than a text field.
     */
    public static final int INVALID_CREDENTIALS = 12;
    public static final int TOKEN_HAS_EXPIRED = 28;

    public static final String FOR_PRODUCT = "forProduct";
    public static final String IS_PROMOTION_DATE_VISIBLE = "isPromotionDateVisible";
    //loyalty params
    public static final int BRONZE = 6;
    /**
     * Loyalty levels are consecutive ints that rise by one from BRONZE at 6 to DIAMOND at 10, so a
     * higher level compares greater.
     */
    public static final int SILVER = 7;
    public static final int GOLD = 8;
    public static final int PLATIN = 9;
    public static final int DIAMOND = 10;
    /**
     * Kept as a string rather than an int, so it can be used directly as a text parameter.
     */
    public static final String REQUEST_WALLETS_ID = "1";
    //slugs
    public static final String COPYRIGHT_INFORMATION = "copyright-information";
    public static final String GENERAL_BETTING_RULES = "general-betting-rules";
    public static final String SPORT_BETTING_RULES = "sports-betting";
    public static final String SLUG_KYC = "kyc";
    /**
     * Mixes an underscore with hyphen-free text, unlike the other slugs, so it has to be matched
     * exactly as written.
     */
    public static final String SLUG_CASINO_RTP = "casino_rtp-eng";
    public static final String AMOUNT = "amount";


}
