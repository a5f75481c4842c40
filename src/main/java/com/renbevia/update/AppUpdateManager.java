/*
 * Activity-side view of the APK update flow: the constructor checks four configuration strings and
 * hands them to AppUpdateManagerPresenter, which starts the download and calls back here for
 * progress and outcome dialogs. One progress dialog is created lazily and reused across show,
 * update and dismiss calls, while error dialogs are built fresh each time.
 */
package com.renbevia.update;

import android.app.Activity;
import android.app.ProgressDialog;

import com.renbevia.R;
import com.renbevia.update.exceptions.CasinoUpdateAppException;
import com.renbevia.update.presenter.AppUpdateManagerPresenter;
import com.renbevia.update.presenter.IAppUpdateManagerPresenter;
import com.renbevia.update.presenter.IAppUpdateManagerView;
import com.renbevia.utils.DialogUtils;

public final class AppUpdateManager<T extends Activity> implements IAppUpdateManagerView {

    private T activity;
    private final String apkPathBaseUrl;
    private final String filePathBaseUrl;
    private final String apkName;
    private final String webSocket0Url;
    private ProgressDialog progressDialog = null;

    private IAppUpdateManagerPresenter presenter;

    /**
     * Expects exactly four arguments in order: APK base URL, file base URL, APK name and web
     * socket URL; any other count throws before any field is set.
     */
    public AppUpdateManager(T activity, String... configArgs) throws CasinoUpdateAppException {
        if (configArgs.length != 4) {
            throw new CasinoUpdateAppException();
        }
        this.activity = activity;
        this.apkPathBaseUrl = configArgs[0];
        this.filePathBaseUrl = configArgs[1];
        this.apkName = configArgs[2];
        this.webSocket0Url = configArgs[3];

        if (presenter == null) {
            presenter = new AppUpdateManagerPresenter(this);
        }
        // The update is started from inside the constructor, so creating the object is enough to
        // begin it.
        presenter.start(activity, configArgs);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(activity);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dissmissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showNoInternetDialog() {
        DialogUtils.createFinalAlertDialog(activity, getString(R.string.no_internet_connection),
                getString(R.string.splash_no_conn_dialog_msg), false, android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void showNoServerDialog() {
        DialogUtils.createFinalAlertDialog(activity, getString(R.string.splash_no_server_dialog_title),
                getString(R.string.splash_no_server_dialog_msg), false, android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void showUpdatePermissionDialog() {
        // Nothing is shown while the activity is finishing, so no dialog is attached to an
        // activity that is going away.
        if (!activity.isFinishing()) {
            DialogUtils.showUpdatePermissionDialog(activity);
        }
    }

    @Override
    public void updateProgress(String progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(Integer.parseInt(progress));
        }
    }

    private String getString(int resID) {
        return activity.getString(resID);
    }

}
