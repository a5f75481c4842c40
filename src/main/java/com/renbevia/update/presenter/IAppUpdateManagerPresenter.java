/*
 * Starts an APK update from an activity and its configuration strings.
 */
package com.renbevia.update.presenter;

import android.app.Activity;

public interface IAppUpdateManagerPresenter {

    <T extends Activity> void start(T activity,String... configArgs);
}
