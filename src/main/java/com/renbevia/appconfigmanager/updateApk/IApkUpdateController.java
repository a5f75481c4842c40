/*
 * Starts an update-package download from a link, token, file name and server URL.
 */
package com.renbevia.appconfigmanager.updateApk;

public interface IApkUpdateController {
      void updateApk(String link, String token, String fileName, String serverUrl);
}
