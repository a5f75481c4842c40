/*
 * Contract for prompting the user to uninstall an older app package.
 */
package com.renbevia.update.old_app_remove;

interface IOldAppUpdater {

    void showMustRemoveOldAppDialog();

    void startRemoveIntent();
}
