/*
 * Checked exception for invalid update configuration; the no-argument form builds a fixed message
 * naming the expected configuration keys.
 */
package com.renbevia.update.exceptions;

public class CasinoUpdateAppException extends Exception {

    private static final String APK_PATH_BASE_URL = "apk_path_base_url ";
    private static final String FILE_PATH_BASE_URL = "file_path_base_url ";
    private static final String WEB_SOCKET_URL = "web_socket_url ";

    public CasinoUpdateAppException() {
        // Each constant already ends in a space, so the message has double spaces before every
        // "or" and before "not exists".
        super(APK_PATH_BASE_URL + " or " + FILE_PATH_BASE_URL + " or " + WEB_SOCKET_URL + " not exists");
    }

    public CasinoUpdateAppException(String message) {
        super(message);
    }


    public CasinoUpdateAppException(String message, Throwable cause) {
        super(message, cause);
    }

    public CasinoUpdateAppException(Throwable cause) {
        super(cause);
    }
}
