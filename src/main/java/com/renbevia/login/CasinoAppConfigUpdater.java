/*
 * Fetches the remote app config when it is constructed, then picks the next login step from the
 * result. The constructor reads the host and path from string resources and starts an
 * AppConfigUpdateController with itself as the view. It does this only when the network is
 * connected; otherwise nothing is requested and no watcher callback fires. The controller reports
 * back through handleAppConfigResult, which routes to one watcher outcome: old app detected,
 * config updated followed by a swarm connection, or config error.
 */
package com.renbevia.login;

import android.app.Activity;
import android.content.Context;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.b.betcoutilsmodule.network.network_connection.NetworkConnectionUtil;
import com.renbevia.R;
import com.renbevia.appconfigmanager.obtainAppConfig.AppConfigUpdateController;
import com.renbevia.appconfigmanager.obtainAppConfig.IAppConfigUpdateView;
import com.renbevia.config.ConfigUtil;
import com.renbevia.update.AppUpdateManager;
import com.renbevia.update.exceptions.CasinoUpdateAppException;
import com.renbevia.update.utils.UpdateUtils;
import com.renbevia.utils.PackageUtils;

import org.json.JSONException;

final class CasinoAppConfigUpdater implements IAppConfigUpdateView {
    private Activity activity;

    private ICasinoAppConfigUpdateWatcher iCasinoAppConfigUpdateWatcher;

    CasinoAppConfigUpdater(Activity activity, ICasinoAppConfigUpdateWatcher iCasinoAppConfigUpdateWatcher) {
        this.activity = activity;
        this.iCasinoAppConfigUpdateWatcher = iCasinoAppConfigUpdateWatcher;

        String configHost = activity.getString(R.string.config_host);
        String path = activity.getString(R.string.config_path);

        if (NetworkConnectionUtil.get(activity.getApplication()).isConnected()) {
            new AppConfigUpdateController(this).updateAppConfig(configHost, path);
        }
    }

    @Override
    public void prepareForAppConfigRequest() {
        LogUtils.d(getClass(), "prepareForAppConfigRequest");
    }

    @Override
    public void handleAppConfigResult(int resultCode) {
        // Only 0 counts as success. Any other code, such as 1, is logged and reported as a config
        // error.
        if (resultCode == 0) {
            try {
                if (UpdateUtils.isUpdateNeeded(activity)) {
                    try {
                        // Constructing the update manager is all this branch does. No watcher
                        // callback follows, so the login sequence does not continue from here.
                        new AppUpdateManager<>(activity, UpdateUtils.getUrls());
                    } catch (CasinoUpdateAppException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (PackageUtils.isPackageInstalled(ConfigUtil.get("old_package_name"), activity.getPackageManager())) {
                        iCasinoAppConfigUpdateWatcher.OldVersionAppWasDetected();
                    } else {
                        iCasinoAppConfigUpdateWatcher.onConfigUpdated();
                        iCasinoAppConfigUpdateWatcher.connectToSwarm();
                    }
                }
            } catch (JSONException e) {
                // A JSONException from the update check or from the old_package_name lookup is
                // only printed, and the watcher gets no callback.
                e.printStackTrace();
            }
        } else {
            LogUtils.d(getClass(), "resultCode: " + resultCode);
            iCasinoAppConfigUpdateWatcher.onCasinoAppConfigUpdateError();
        }
    }

    @Override
    public Context getContext() {
        return this.activity;
    }
}
