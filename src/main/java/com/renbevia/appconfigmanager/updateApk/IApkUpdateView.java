/*
 * Callbacks an update-package download reports to: the start, the final ReturnCode and progress
 * text, plus the Context used for network and file access.
 */
package com.renbevia.appconfigmanager.updateApk;

import android.content.Context;

import com.renbevia.appconfigmanager.Constants;

public interface IApkUpdateView {
    void prepareForApkUpdateRequest();
    void handleApkUpdateResult(@Constants.ReturnCode int returnCode);
    Context getContext();
    void handleApkUpdateProgress(String progress);
}
