/*
 * Static helpers: one compares the running Android API level with a given version, the other
 * reloads an activity's title from its declared label.
 */
package com.b.betcobasemodule.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class Utility {
    public static boolean isAtLeastVersion(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    public static void resetActivityTitle(Activity activity) {
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            // A labelRes of 0 means no label resource is declared, so the current title is left as
            // it is.
            if (info.labelRes != 0) {
                activity.setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
