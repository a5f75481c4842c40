/*
 * Prompts the user to remove a previously installed package named by the "old_package_name" config
 * entry, then opens the system uninstall screen for it. The dialog is created once and reused, and
 * its confirm action starts the uninstall request and then dismisses the dialog.
 */
package com.renbevia.update.old_app_remove;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.renbevia.R;
import com.renbevia.config.ConfigUtil;
import com.renbevia.utils.DialogUtils;

import org.json.JSONException;

public final class OldAppUpdater<T extends Activity> implements IOldAppUpdater {

    /**
     * Request code sent with the uninstall intent so the activity's onActivityResult can recognise
     * this result.
     */
    private static final int OLD_APP_REQUEST_CODE = 9;
    private T activity;
    private AlertDialog dialogRemoveOldApp;
    private String oldPackage = null;

    public OldAppUpdater(T activity) {
        this.activity = activity;
        try {
            // If the lookup fails the name stays null, which later makes startRemoveIntent return
            // without doing anything.
            oldPackage = ConfigUtil.get("old_package_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMustRemoveOldAppDialog() {
        if (dialogRemoveOldApp == null) {
            dialogRemoveOldApp = DialogUtils.createAlertDialog(
                    activity,
                    getString(R.string.old_app_title),
                    getString(R.string.old_app_description),
                    false,
                    android.R.drawable.ic_dialog_alert,
                    new DialogUtils.OnAlertDialogListener() {
                        @Override
                        public void onSuccess() {
                            startRemoveIntent();
                            dialogRemoveOldApp.dismiss();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }
            );
        }

        // Repeated calls reuse the open dialog instead of showing it a second time.
        if (!dialogRemoveOldApp.isShowing()) {
            dialogRemoveOldApp.show();
        }
    }

    @Override
    public void startRemoveIntent() {
        if (oldPackage == null || oldPackage.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        intent.setData(Uri.parse("package:" + oldPackage));
        // EXTRA_RETURN_RESULT asks the uninstaller to report success or failure back to the
        // activity under OLD_APP_REQUEST_CODE.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        activity.startActivityForResult(intent, OLD_APP_REQUEST_CODE);
    }

    private String getString(int resID) {
        return activity.getString(resID);
    }
}
