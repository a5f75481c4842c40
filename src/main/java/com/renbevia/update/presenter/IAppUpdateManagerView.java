/*
 * UI callbacks the update presenter drives: progress dialog lifecycle, progress updates, outcome
 * dialogs, and the hosting activity used as context.
 */
package com.renbevia.update.presenter;

import android.app.Activity;

public interface IAppUpdateManagerView {

    Activity getActivity();

    void showProgressDialog();

    void dissmissProgressDialog();

    void showNoInternetDialog();

    void showNoServerDialog();

    void showUpdatePermissionDialog();

    void updateProgress(String progress);
}
