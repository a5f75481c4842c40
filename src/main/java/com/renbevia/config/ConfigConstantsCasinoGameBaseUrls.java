/*
 * Collects the casino game URL key strings as constants inside an open, source-only @StringDef
 * annotation used for lint checking.
 */
package com.renbevia.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ConfigConstantsCasinoGameBaseUrls {

    /**
     * The value list is not in declaration order, and order has no effect. A new constant must be
     * added both here and in the interface for lint to treat it as a listed value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            ConfigJsonCasinoGameBaseUrlValueKey.GAME_BASE_URL, ConfigJsonCasinoGameBaseUrlValueKey.GAME_EXIT_URL, ConfigJsonCasinoGameBaseUrlValueKey.JACKPOT_URL, ConfigJsonCasinoGameBaseUrlValueKey.SLIDER_HOST,
            ConfigJsonCasinoGameBaseUrlValueKey.TO_HARMONY_URL, ConfigJsonCasinoGameBaseUrlValueKey.DAILY_SPRINT_BASE_URL, ConfigJsonCasinoGameBaseUrlValueKey.WONDER_CARDS_BASE_URL, ConfigJsonCasinoGameBaseUrlValueKey.SLOTS_HOST, ConfigJsonCasinoGameBaseUrlValueKey.LUCKY_WHEEL_BASE_URL
    }, open = true)
    public @interface ConfigJsonCasinoGameBaseUrlValueKey {
        // All values here are snake_case, unlike the camelCase keys in ConfigConstantsMain.
        String GAME_BASE_URL = "game_base_url";
        String GAME_EXIT_URL = "game_exit_url";
        String JACKPOT_URL = "jackpot_url";
        String SLOTS_HOST = "slots_host";
        String SLIDER_HOST = "slider_host";
        String LUCKY_WHEEL_BASE_URL = "lucky_wheel_base_url";
        String WONDER_CARDS_BASE_URL = "wonder_cards_base_url";
        String DAILY_SPRINT_BASE_URL = "daily_sprint_base_url";
        String TO_HARMONY_URL = "to_harmony_url";
    }
}
