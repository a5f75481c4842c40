/*
 * Callback that FileDownloader calls after each chunk, with the truncated percentage as a string.
 */
package com.renbevia.appconfigmanager.web.updateApk;

public interface IFileDownloadObserver {
    void updateDownloadProgress(String percent);
}
