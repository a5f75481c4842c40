/*
 * Declares the top-level configuration section keys as string constants. They are grouped in a
 * @StringDef annotation so that lint can check String values annotated with ConfigMainKeys.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstants {

    /**
     * SOURCE retention drops the annotation after compilation. With open = true, lint also accepts
     * strings outside this list.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigMainKeys.MAIN, ConfigMainKeys.END_POINT, ConfigMainKeys.PAYMENT, ConfigMainKeys.VIEWS, ConfigMainKeys.CASINO_GAME_BASE_URL, ConfigMainKeys.ANDROID_UPDATE_URLS, ConfigMainKeys.CASINO_LICENSE_CONFIG
    }, open = true)
    public @interface ConfigMainKeys {
        String MAIN = "main";
        String END_POINT = "end_point";
        String PAYMENT = "payment";
        String VIEWS = "views";
        String CASINO_GAME_BASE_URL = "casino_game_base_urls";
        String ANDROID_UPDATE_URLS = "android_update_urls";
        String CASINO_LICENSE_CONFIG = "casino_license_config";
    }

}
