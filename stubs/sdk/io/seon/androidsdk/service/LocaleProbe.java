/*
 * Stand-in for the missing SEON SDK class io.seon.androidsdk.service.LocaleProbe: reads the
 * default Locale, the time zone and the 12/24-hour setting into a key/value map.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class LocaleProbe implements SeonProbe {
    private final Map<String, Object> values = new LinkedHashMap<>();

    void probe(Context context) {
        values.clear();
        Locale locale = Locale.getDefault();
        TimeZone timeZone = TimeZone.getDefault();
        values.put("locale", locale.toString());
        values.put("language", locale.getLanguage());
        values.put("country", locale.getCountry());
        values.put("timezone", timeZone.getID());
        values.put("timezone_offset_minutes", timeZone.getOffset(System.currentTimeMillis()) / 60000);
        values.put("is_24_hour", DateFormat.is24HourFormat(context));
    }

    Map<String, Object> getValues() {
        return values;
    }
}
