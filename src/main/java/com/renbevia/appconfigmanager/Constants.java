/*
 * Shared constants: the file name under which the configuration is both written and read, and the
 * status codes the update tasks hand to their views.
 */
package com.renbevia.appconfigmanager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Constants {
    public static final String CONFIG_FILE_NAME = "appConfig";
    private Constants() {}
    /**
     * Source retention means lint checks arguments against these values when compiling; at run
     * time they are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ReturnCode.ERROR_UNKNOWN, ReturnCode.OK, ReturnCode.NO_INTERNET, ReturnCode.ERROR_SAVING,ReturnCode.REQUEST_ERROR,
        ReturnCode.INVALID_PARAMS,ReturnCode.NO_SERVER})
    public @interface ReturnCode {
        int ERROR_UNKNOWN = -1;
        int OK = 0;
        int NO_INTERNET = 1;
        int ERROR_SAVING = 2;
        int REQUEST_ERROR=3;
        int INVALID_PARAMS=4;
        int NO_SERVER=5;
    }

}
