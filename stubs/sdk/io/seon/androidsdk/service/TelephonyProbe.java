/*
 * Stand-in for the missing SEON SDK class io.seon.androidsdk.service.TelephonyProbe: reads the
 * operator and SIM country (TelephonyManager, no permission needed) into a key/value map; empty
 * on devices without telephony.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.LinkedHashMap;
import java.util.Map;

class TelephonyProbe implements SeonProbe {
    private final Map<String, Object> values = new LinkedHashMap<>();

    void probe(Context context) {
        values.clear();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return;
        values.put("phone_type", tm.getPhoneType());
        values.put("network_operator_name", tm.getNetworkOperatorName());
        values.put("network_country_iso", tm.getNetworkCountryIso());
        values.put("sim_operator_name", tm.getSimOperatorName());
        values.put("sim_country_iso", tm.getSimCountryIso());
    }

    Map<String, Object> getValues() {
        return values;
    }
}
