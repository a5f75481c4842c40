/*
 * Builds, once when the class loads, a read-only map from currency name to CurrencyItemDto. Gson
 * parses the entries from the data.currency array of the ConfigUtils currency config.
 * getCurrencyItem reads that map and falls back to a new CurrencyItemDto(2) for names not in it.
 * Because the map is fixed at load time, currency config that arrives later is never seen.
 */
package com.renbevia.utils;

import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.models.currency.CurrencyItemDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CurrencyConfigHelper {
    private static final Map<String, CurrencyItemDto> mapKeyValue;

    static {
        // Runs on first use of the class. If the config is missing at that moment, the map stays
        // empty and every lookup gets the fallback.
        mapKeyValue = Collections.unmodifiableMap(initializeMappingValue());
    }

    private static List<CurrencyItemDto> currenciesList() {

        // A missing level (config, data or currency) yields an empty list instead of a parse.
        if (ConfigUtils.getInstance().getCurrencyConfig() == null || ConfigUtils.getInstance().getCurrencyConfig().getAsJsonObject("data") == null || ConfigUtils.getInstance().getCurrencyConfig().getAsJsonObject("data").getAsJsonArray("currency") == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(ConfigUtils.getInstance().getCurrencyConfig().getAsJsonObject("data").getAsJsonArray("currency"), new TypeToken<List<CurrencyItemDto>>() {
        }.getType());
    }

    private static Map<String, CurrencyItemDto> initializeMappingValue() {
        Map<String, CurrencyItemDto> mapValue = new HashMap<>();

        // currenciesList parses the JSON once for this check and again for the loop. When names
        // repeat, the last entry wins.
        if (!currenciesList().isEmpty()) {
            for (CurrencyItemDto currencyItemDto : currenciesList()) {
                mapValue.put(currencyItemDto.getName(), currencyItemDto);
            }
        }
        return mapValue;
    }

    public static CurrencyItemDto getCurrencyItem(String currencyName) {
        if (mapKeyValue.get(currencyName) != null) {
            return mapKeyValue.get(currencyName);
        } else {
            // Each miss builds a new instance, so separate callers never share a fallback object.
            return new CurrencyItemDto(2);
        }
    }
}
