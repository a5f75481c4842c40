/*
 * Pairs each supported language with the fixed key string that SwarmLocaleManager caches and
 * returns for it. The key is set once through the constructor and read with getSwarmLocaleKey.
 */
package com.b.betcobasemodule.locale.swarm;

import androidx.annotation.NonNull;

public enum SwarmLocaleType {

    ENGLIGSH("eng"),
    RUSSIAN("rus"),
    ARMENIAN("arm"),
    TURKISH("tur"),
    GREECE("gre"),
    PORTUGAL("por"),
    SPAIN("esp"),
    GERMANY("ger"),
    SLOVAKIA("slk"),
    AFGHANISTAN("fas"),
    ITALY("ita"),
    HEBREW("heb"),
    KOREA("kor"),
    UKRAINE("ukr"),
    GEORGIA("geo"),
    FRANCE("fra"),
    POLAND("pol"),
    CZECHOSLOVAKIA("cze"),
    CHINA("zhh"),
    SWAHILI("swa"),
    BRZ_PORTUGAL("POR2BR"),
    NETHERLANDS("nl");

    /**
     * Kept exactly as given, case included, for example "POR2BR" and "nl".
     */
    private final String swarmLocaleKey;

    SwarmLocaleType(@NonNull String swarmLocaleKey) {
        this.swarmLocaleKey = swarmLocaleKey;
    }

    public String getSwarmLocaleKey() {
        return swarmLocaleKey;
    }
}
