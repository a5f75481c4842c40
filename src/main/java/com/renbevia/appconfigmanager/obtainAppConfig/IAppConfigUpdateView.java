/*
 * Callbacks a configuration update reports to, plus the Context it uses for connectivity and
 * storage.
 */
package com.renbevia.appconfigmanager.obtainAppConfig;

import android.content.Context;

import com.renbevia.appconfigmanager.Constants;

public interface IAppConfigUpdateView {
    void prepareForAppConfigRequest();
    void handleAppConfigResult(@Constants.ReturnCode int returnCode);
    Context getContext();
}
