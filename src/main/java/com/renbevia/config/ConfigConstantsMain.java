/*
 * Defines the key strings for the main configuration section. They are gathered in one open,
 * source-retained @StringDef annotation, so lint can check String values annotated with
 * ConfigJsonMainValueKey.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsMain {

    /**
     * Every one of the twenty declared constants appears in this list. Because open = true, lint
     * still accepts strings that are not listed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonMainValueKey.SITE_ID, ConfigJsonMainValueKey.SITE_NAME, ConfigJsonMainValueKey.BACKGROUND, ConfigJsonMainValueKey.BASE_HOST,
            ConfigJsonMainValueKey.CMS_HOST, ConfigJsonMainValueKey.HOST_NAME, ConfigJsonMainValueKey.VERSION_CODE, ConfigJsonMainValueKey.SOURCE,
            ConfigJsonMainValueKey.HAVE_REGISTRATION, ConfigJsonMainValueKey.HAVE_LOGIN_AFTER_REGISTRATION, ConfigJsonMainValueKey.HAVE_USER_VERIFICATION,
            ConfigJsonMainValueKey.HAVE_ENTER_AS_GUEST, ConfigJsonMainValueKey.NEED_TO_UNREGISTER_PUSHY, ConfigJsonMainValueKey.HAVE_INFO_POPUP_AFTER_LOGIN,
            ConfigJsonMainValueKey.PUSH_ME_NOTIFICATIONS_TOPIC_NAME, ConfigJsonMainValueKey.HAVE_FCM_NOTIFICATIONS, ConfigJsonMainValueKey.HAVE_PUSH_ME_NOTIFICATIONS,
            ConfigJsonMainValueKey.HAVE_TOURNAMENT,
            ConfigJsonMainValueKey.HAVE_PANIC_BUTTON,
            ConfigJsonMainValueKey.HAVE_CAHSIR
    }, open = true)

    public @interface ConfigJsonMainValueKey {
        // Values mix snake_case (the first six) and camelCase (from VERSION_CODE on). They are
        // case-sensitive, so each string must be kept exactly as written.
        String SITE_ID = "site_id";
        String SITE_NAME = "site_name";
        String BACKGROUND = "background";
        String BASE_HOST = "base_host";
        String CMS_HOST = "cms_host";
        String HOST_NAME = "host_name";
        String VERSION_CODE = "versionCode";
        String SOURCE = "source";
        String HAVE_REGISTRATION = "haveRegistration";
        String HAVE_LOGIN_AFTER_REGISTRATION = "haveLoginAfterRegistration";
        String HAVE_USER_VERIFICATION = "haveUserVerification";
        String HAVE_ENTER_AS_GUEST = "haveEnterAsGuest";
        String PUSH_ME_NOTIFICATIONS_TOPIC_NAME = "pushMeNotificationsTopicName";
        // The value is singular ("haveFCMNotification"), while the push key below it is plural, so
        // copy strings exactly rather than deriving them from constant names.
        String HAVE_FCM_NOTIFICATIONS = "haveFCMNotification";
        String HAVE_PUSH_ME_NOTIFICATIONS = "havePushMeNotifications";
        // The constant name is shorter than its value, so search for the string itself when
        // tracing where this key is used.
        String NEED_TO_UNREGISTER_PUSHY = "needToUnRegisterPushyMeNotifications";
        String HAVE_INFO_POPUP_AFTER_LOGIN = "haveInfoPopupAfterLogin";
        String HAVE_TOURNAMENT = "haveTournament";
        String HAVE_PANIC_BUTTON = "havePanicButton";
        String HAVE_CAHSIR = "haveCashir";
    }
}
