/*
 * Runtime permission helpers for an Activity. Each is...Granted method checks its permission and,
 * if it is missing, starts the system request with its own request code and returns false. The
 * answer then arrives later in the activity's onRequestPermissionsResult under that code.
 * askPermission handles storage on API 23 and up. It uses a flag stored by setShouldShowStatus to
 * tell an ordinary request from a "never ask again" denial, and in the latter case it shows a
 * dialog leading to the app's settings screen.
 */
package com.renbevia.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renbevia.R;

public final class PermissionUtil {

    /**
     * Request codes passed to requestPermissions so the result callback can tell the requests
     * apart.
     */
    public static final int READ_PHONE_STATE_REQUEST_CODE = 1;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 2;
    public static final int REQUEST_INSTALL_PACKAGES_REQUEST_CODE = 3;
    public static final int REQUEST_PERMISSION_SETTING = 4;


    /**
     * Returns true at once when the permission is granted; otherwise it returns false after
     * starting the request, so false means pending, not refused.
     */
    public static boolean isReadPhoneStatePermissionGranted(Activity activity) {
        if (hasPermissions(activity, android.Manifest.permission.READ_PHONE_STATE)) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.READ_PHONE_STATE},
                    READ_PHONE_STATE_REQUEST_CODE);
        }
        return false;
    }
    
    public static boolean isWriteExternalStoragePermissionGranted(Activity activity) {
        if (hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        }
        return false;
    }
    
    public static boolean isRequestInstallPackegesPermissionGranted(Activity activity) {
        if (hasPermissions(activity, Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                    REQUEST_INSTALL_PACKAGES_REQUEST_CODE);
        }
        return false;
    }
    
    /**
     * Returns false at the first permission not granted; a null context, a null array or an empty
     * array all yield true.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true while WRITE_EXTERNAL_STORAGE is still missing, and false once it is granted.
     */
    public static boolean checkSelfPermission(Activity context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public static void askPermission(Activity context) {
        // Below API 23 permissions are granted at install time, so nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (neverAskAgainSelected(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                displayNeverAskAgainDialog(context);
            }else {
                requestPermission(context);
            }

        }
    }
    
    private static void requestPermission(Activity context) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
    }

    /**
     * Compares the denial flag cached in SharedPreferences with the current
     * rationale status of the system; a mismatch means "never ask again" was selected.
     */
    @TargetApi(23)
    private static boolean neverAskAgainSelected(Activity activity, final String permission) {
        // Example: on a first request both values are false, so they match and the request is
        // made. After a denial recorded with setShouldShowStatus, stored true and rationale true
        // still match. If the user then picks never ask again, the rationale turns false against
        // stored true, and the mismatch shows the dialog.
        final boolean prevDenied = getRatinaleDisplayStatus(activity, permission);  //getBoolean() from SharedPreferences
        final boolean currentDenied = activity.shouldShowRequestPermissionRationale(permission);
        return prevDenied != currentDenied;
    }

    /**
     * Writes true under the permission name in GENERIC_PREFERENCES, the same file and key that
     * getRatinaleDisplayStatus reads; this class only ever sets the flag to true.
     */
    public static void setShouldShowStatus(Context context, final String permission) {
        SharedPreferences genPrefs = context.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = genPrefs.edit();
        editor.putBoolean(permission, true);
        editor.apply();
    }

    //from SharedPreferences
    private static boolean getRatinaleDisplayStatus(Context context, final String permission) {
        SharedPreferences genPrefs = context.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE);
        // A key that was never written reads as false.
        return genPrefs.getBoolean(permission, false);
    }

    private static void displayNeverAskAgainDialog(final Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage(activity.getResources().getString(R.string.permission_write_external_storige_message));
        // Non-cancelable, so back or an outside tap cannot dismiss it; only the two buttons close
        // it.
        dialog.setCancelable(false);
        dialog.setPositiveButton(activity.getResources().getString(R.string.permission_permit_manually), (dialog1, which) -> {
            dialog1.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The Uri's scheme comes from a string resource and its body is this app's package
            // name, which the details screen needs to open the right app.
            intent.setData(Uri.fromParts(activity.getResources().getString(R.string.package_application), activity.getPackageName(), null));
            activity.startActivity(intent);
        });

        dialog.setNegativeButton(activity.getResources().getString(R.string.cancel), null);
        dialog.show();
    }

}
