/*
 * Bridges ApkUpdateController and the update view: start creates a controller that reports back
 * through this object's IApkUpdateView callbacks. A request first shows the progress dialog, and
 * progress percentages are forwarded to the view. The final result code closes the dialog and
 * picks the next step: install on 0, a no-internet dialog on 1, a no-server dialog on 5, and the
 * permission dialog for any other code.
 */
package com.renbevia.update.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.renbevia.appconfigmanager.updateApk.ApkUpdateController;
import com.renbevia.appconfigmanager.updateApk.IApkUpdateView;
import com.renbevia.config.ConfigUtil;

import java.io.File;

import org.json.JSONException;

public class AppUpdateManagerPresenter implements IAppUpdateManagerPresenter, IApkUpdateView {

    private IAppUpdateManagerView iView;

    public AppUpdateManagerPresenter(IAppUpdateManagerView iView) {
        this.iView = iView;
    }


    @Override
    public <T extends Activity> void start(T activity, String... configArgs) {
        // A new controller is made per start call; configArgs needs at least four entries, which
        // AppUpdateManager's count check ensures.
        ApkUpdateController controller = new ApkUpdateController(this);
        controller.updateApk(configArgs[0], configArgs[1], configArgs[2], configArgs[3]);
    }

    @Override
    public void prepareForApkUpdateRequest() {
        iView.showProgressDialog();
    }

    @Override
    public void handleApkUpdateResult(int result) {
        iView.dissmissProgressDialog();
        switch (result) {
            case 0:
                String apkPath = null;
                String apkName = null;
                try {
                    apkPath = ConfigUtil.get("file_path_base_url");
                    apkName = ConfigUtil.get("apk_name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (apkPath == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android N on, file URIs cannot be shared with other apps, so the APK in
                    // the app's external "apk" directory is exposed through a FileProvider whose
                    // authority, package name plus ".provider", must match the manifest
                    // declaration.
                    File toBeInstalledFile = new File(getContext().getApplicationContext().getExternalFilesDir("apk"), apkName);
                    String autority = getContext().getApplicationContext().getPackageName() + ".provider";
                    Uri uri = FileProvider.getUriForFile(getContext(), autority, toBeInstalledFile);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The read grant lets the package installer open the provider URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getContext().startActivity(intent);
                break;

            case 1:
                iView.showNoInternetDialog();
                break;

            case 5:
                iView.showNoServerDialog();
                break;

            default:
                iView.showUpdatePermissionDialog();
                break;
        }
    }


    @Override
    public void handleApkUpdateProgress(String percent) {
        iView.updateProgress(percent);
    }

    @Override
    public Context getContext() {
        return iView.getActivity();
    }
}
