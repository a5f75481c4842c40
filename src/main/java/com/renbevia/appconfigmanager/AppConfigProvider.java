/*
 * Serves a lazily loaded configuration object. The first getAppConfig call reads the text stored
 * under CONFIG_FILE_NAME through DataSaver and maps it with Jackson onto the requested class, and
 * later calls return the cached object. One process-wide instance holds the cache, so once loaded
 * it is returned whatever class is passed afterwards.
 */
package com.renbevia.appconfigmanager;

import android.content.Context;

import com.renbevia.appconfigmanager.data.DataSaver;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class AppConfigProvider<T> {

    private static final String TAG = "AppConfigProvider";

    private static volatile AppConfigProvider sInstance = null;

    private AppConfigProvider() {}

    /**
     * Double-checked locking; the volatile field makes an instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static AppConfigProvider getInstance() {
        if (sInstance == null) {
            synchronized (AppConfigProvider.class) {
                if (sInstance == null)
                    sInstance = new AppConfigProvider();
            }
        }
        return sInstance;
    }

    private T appConfig;

    /**
     * If the stored text is missing or fails to map, appConfig stays null, so null is returned and
     * the next call reads and maps again.
     */
    public T getAppConfig(Context context, Class<T> clazz) {
        if (appConfig == null)
            retrieveAppConfig(context, clazz);
        return appConfig;
    }

    private void retrieveAppConfig(Context context, Class<T> clazz) {
        String savedConfig = DataSaver.getInstance(context).getContent(Constants.CONFIG_FILE_NAME);
        ObjectMapper mapper = new ObjectMapper();
        try {
            appConfig = mapper.readValue(savedConfig, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
