/*
 * Translates an app language key into the key string held by a SwarmLocaleType and caches each
 * result in a Hashtable owned by this instance. get lowercases the key and chooses a type in a
 * switch. Any key the switch does not list falls back to English, and that result is stored under
 * "en".
 */
package com.b.betcobasemodule.locale.swarm;

import androidx.annotation.NonNull;

import java.util.Hashtable;
import java.util.Map;

public final class SwarmLocaleManager {

    private static final String DEF_KEY = "en";

    private final Map<String, String> localeCache;

    public SwarmLocaleManager() {
        localeCache = new Hashtable<>();
    }

    /**
     * A null key throws NullPointerException at toLowerCase.
     */
    public String get(@NonNull String localeKey) {

        // The cache check and the switch both use the lowercased key, so "pt-rBR" matches the
        // "pt-rbr" case and yields BRZ_PORTUGAL's "POR2BR".
        if (!localeCache.containsKey(localeKey.toLowerCase())) {

            SwarmLocaleType type;

            switch(localeKey.toLowerCase()){
                //Country
                case "zh": type = SwarmLocaleType.CHINA;                break;

                //region Lang
                case "en": type = SwarmLocaleType.ENGLIGSH;             break;
                case "ru": type = SwarmLocaleType.RUSSIAN;              break;
                case "hy": type = SwarmLocaleType.ARMENIAN;             break;
                case "tr": type = SwarmLocaleType.TURKISH;              break;
                case "el": type = SwarmLocaleType.GREECE;               break;
                case "de": type = SwarmLocaleType.GERMANY;              break;
                case "es": type = SwarmLocaleType.SPAIN;                break;
                case "fa": type = SwarmLocaleType.AFGHANISTAN;          break;
                case "it": type = SwarmLocaleType.ITALY;                break;
                case "iw": type = SwarmLocaleType.HEBREW;               break;
                case "ko": type = SwarmLocaleType.KOREA;                break;
                case "uk": type = SwarmLocaleType.UKRAINE;              break;
                case "ka": type = SwarmLocaleType.GEORGIA;              break;
                case "fr": type = SwarmLocaleType.FRANCE;               break;
                case "pl": type = SwarmLocaleType.POLAND;               break;
                case "cs": type = SwarmLocaleType.CZECHOSLOVAKIA;       break;
                case "sk": type = SwarmLocaleType.SLOVAKIA;             break;
                case "sw": type = SwarmLocaleType.SWAHILI;              break;
                case "nl": type = SwarmLocaleType.NETHERLANDS;          break;

                case "pt-rbr": type = SwarmLocaleType.BRZ_PORTUGAL;     break;
                case "pt": type = SwarmLocaleType.PORTUGAL;             break;
                //endregion Lang

                default:
                    type = SwarmLocaleType.ENGLIGSH;
                    // Replacing the key makes every unknown input share one cached entry; for
                    // example "xx" is stored under "en" with the value "eng".
                    localeKey = DEF_KEY;
                    break;
            }

            localeCache.put(localeKey, type.getSwarmLocaleKey());
        }

        return localeCache.get(localeKey);
    }
}
