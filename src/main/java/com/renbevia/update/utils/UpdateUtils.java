/*
 * Reads update settings through ConfigUtil. One method decides whether the configured version code
 * differs from the installed one, and the other returns four configured values in a fixed order.
 */
package com.renbevia.update.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renbevia.config.ConfigUtil;

import org.json.JSONException;

public class UpdateUtils {

    public static boolean isUpdateNeeded(Activity activity) throws JSONException {
        PackageInfo packageInfo;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            packageInfo = null;
        }

        // Stays -1 when the package lookup fails, so any non-empty configured code then counts as
        // different.
        int currentVersionCode = -1;

        if (packageInfo != null) {
            currentVersionCode = packageInfo.versionCode;
        }

        final String androidCode = ConfigUtil.get("versionCode");
        // Any mismatch counts, not only a higher code: with 41 installed, both "42" and "40"
        // return true, while a null or empty configured value returns false.
        return androidCode != null && !androidCode.equals("") && !androidCode.equals(String.valueOf(currentVersionCode));
    }

    public static String[] getUrls() throws JSONException {
        final String updateApkPath = ConfigUtil.get("apk_path_base_url");
        final String updateSitePath = ConfigUtil.get("file_path_base_url");
        final String updateApkName = ConfigUtil.get("apk_name");
        final String updateSwarmWebsocketUrl = ConfigUtil.get("swarm_websocket_url");

        // Callers read by index: 0 apk_path_base_url, 1 file_path_base_url, 2 apk_name, 3
        // swarm_websocket_url.
        return new String[]{updateApkPath, updateSitePath, updateApkName, updateSwarmWebsocketUrl};
    }

}
