/*
 * Calls AppConfigUpdateController with a minimal view and a config path the backend does not
 * serve. The test waits for the view's callback and expects the request-error return code.
 */
package com.renbevia.appconfigmanager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.renbevia.R;
import com.renbevia.TestLoop;
import com.renbevia.appconfigmanager.obtainAppConfig.AppConfigUpdateController;
import com.renbevia.appconfigmanager.obtainAppConfig.IAppConfigUpdateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class AppConfigUpdateControllerTest {

    @Test
    public void failedRequestGivesTheAppsErrorCode() {
        StandInBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        // -1 means that no result has come yet; the AtomicInteger lets the anonymous callback
        // store the code and the wait below read it.
        AtomicInteger result = new AtomicInteger(-1);
        new AppConfigUpdateController(new IAppConfigUpdateView() {
            @Override
            public void prepareForAppConfigRequest() {
            }

            @Override
            public void handleAppConfigResult(int returnCode) {
                result.set(returnCode);
            }

            @Override
            public Context getContext() {
                return context;
            }
        }).updateAppConfig(context.getString(R.string.config_host), "app/missing.json");
        // Waits until the callback has replaced -1 with a real return code.
        TestLoop.until(() -> result.get() != -1);
        assertEquals(Constants.ReturnCode.REQUEST_ERROR, result.get());
    }
}
