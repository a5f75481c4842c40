/*
 * Abstract storage of text under a name; getInstance builds a new internal-storage saver on each
 * call.
 */
package com.renbevia.appconfigmanager.data;

import android.content.Context;

public abstract class DataSaver {
    public static DataSaver getInstance(Context context) {
        return new InternalDataSaver(context);
    }

    public abstract boolean saveContent(String content, String path);
    public abstract String getContent(String path);
}
