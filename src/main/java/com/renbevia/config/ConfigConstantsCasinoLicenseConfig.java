/*
 * Single key constant for the casino license section, wrapped in an open, source-only @StringDef
 * annotation.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsCasinoLicenseConfig {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonCasinoLicenseConfigValueKey.HAVE_GAMBLING_COMMISION
    }, open = true)
    public @interface ConfigJsonCasinoLicenseConfigValueKey {
        // The value is camelCase and case-sensitive, unlike the snake_case section keys in
        // ConfigConstants.
        String HAVE_GAMBLING_COMMISION = "haveGamblingCommission";
    }


}
