package com.renbevia.appconfigmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.renbevia.R;
import com.renbevia.TestLoop;
import com.renbevia.appconfigmanager.data.DataSaver;
import com.renbevia.appconfigmanager.obtainAppConfig.AppConfigUpdateController;
import com.renbevia.appconfigmanager.obtainAppConfig.IAppConfigUpdateView;
import com.renbevia.config.ConfigUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class AppConfigUpdateControllerTest {

    /** Runs the app's config request as the welcome screen does and returns its result code. */
    public static int updateConfig(String host, String path) {
        StandInBackend.start();
        Context context = RuntimeEnvironment.getApplication();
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
        }).updateAppConfig(host, path);
        TestLoop.until(() -> result.get() != -1);
        return result.get();
    }

    @Test
    public void configIsDownloadedSavedAndParsed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int code = updateConfig(context.getString(R.string.config_host), context.getString(R.string.config_path));

        assertEquals(Constants.ReturnCode.OK, code);
        assertEquals("Renbevia Casino", ConfigUtil.get("site_name"));
        assertEquals("ws://localhost:8766/swarm", ConfigUtil.get("swarm_websocket_url"));
        assertTrue(DataSaver.getInstance(context).getContent(Constants.CONFIG_FILE_NAME).contains("\"site_name\""));
    }

    @Test
    public void failedRequestGivesTheAppsErrorCode() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Constants.ReturnCode.REQUEST_ERROR,
                updateConfig(context.getString(R.string.config_host), "app/missing.json"));
    }
}
