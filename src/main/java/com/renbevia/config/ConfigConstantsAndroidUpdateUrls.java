/*
 * Holds the key strings for the Android update URL settings, collected in an open, source-only
 * @StringDef annotation for lint checks.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsAndroidUpdateUrls {


    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonAndroidUpdateUrlValueKey.APK_PATH_BASE_URL, ConfigJsonAndroidUpdateUrlValueKey.FILE_PATH_BASE_URL, ConfigJsonAndroidUpdateUrlValueKey.APK_NAME, ConfigJsonAndroidUpdateUrlValueKey.OLD_PACKAGE_NAME, ConfigJsonAndroidUpdateUrlValueKey.REGISTRATION_URL, ConfigJsonAndroidUpdateUrlValueKey.LOGIN_URL
    }, open = true)
    public @interface ConfigJsonAndroidUpdateUrlValueKey {
        // Values are compared exactly, so renaming a constant is harmless. Changing its string
        // changes the key the constant stands for.
        String APK_PATH_BASE_URL = "apk_path_base_url";
        String FILE_PATH_BASE_URL = "file_path_base_url";
        String APK_NAME = "apk_name";
        String OLD_PACKAGE_NAME = "old_package_name";
        String REGISTRATION_URL = "registration_url";
        String LOGIN_URL = "login_url";
    }
}
