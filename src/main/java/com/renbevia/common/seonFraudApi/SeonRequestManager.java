/*
 * Turns a profile JSON response into a fraud-check request. It chooses the API options by login
 * versus registration, maps the profile fields into a body model, reads the license key and
 * endpoint from the "seon" config entry, and hands them to SeonApiRequest. Nothing is built or
 * sent when the config lacks "seon".
 */
package com.renbevia.common.seonFraudApi;

import com.renbevia.common.utils.ConfigUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class SeonRequestManager {
    public void sendSeonData(JsonObject response, boolean isLogin, String ipAddress, String deviceId) {
        if (ConfigUtils.getInstance().getMainJson().has("seon")) {

            JSONObject options = new JSONObject();
            try {
                // Login checks turn off the email and phone lookups; registration turns both on.
                // The remaining options are the same for both.
                if (isLogin) {
                    options.put("email_api", false);
                    options.put("phone_api", false);
                } else {
                    options.put("email_api", true);
                    options.put("phone_api", true);
                }
                options.put("ip_api", true);
                options.put("device_fingerprinting", true);
                options.put("ignore_velocity_rules", false);
                options.put("response_fields", "id,state,fraud_score,ip_details,email_details,phone_details,bin_details,version,applied_rules,device_details,calculation_time,seon_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Gson maps the response fields onto ProfileResponse, whose getters then fill the body
            // model.
            ProfileResponse profileResponse = new Gson().fromJson(response, ProfileResponse.class);

            // The action label follows the same isLogin flag that chose the options above.
            String seonAction = isLogin?"account_login":"account_registration";
            SeonBodyModel seonBodyModel = new SeonBodyModel(seonAction, profileResponse.getEmail(), profileResponse.getName(), profileResponse.getUsername(), profileResponse.getId(),
                    profileResponse.getCountryCode(), profileResponse.getCity(), profileResponse.getZipCode(), profileResponse.getAddress(), ipAddress, deviceId, profileResponse.getPhone(), options);

            // If either config key is missing, getString throws JSONException, the stack trace is
            // printed and no request is sent.
            try {
                String seonLicenseKey = ConfigUtils.getInstance().getMainJson().getJSONObject("seon").getString("seon_license_key");
                String seonBaseUrl = ConfigUtils.getInstance().getMainJson().getJSONObject("seon").getString("seon_base_url");

                SeonApiRequest seonApiRequest = new SeonApiRequest(seonLicenseKey);
                seonApiRequest.sendUserInfo(seonBodyModel, seonBaseUrl);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
