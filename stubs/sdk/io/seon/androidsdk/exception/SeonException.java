/*
 * Stand-in for the missing SEON SDK class io.seon.androidsdk.exception.SeonException: the checked
 * exception Seon.getFingerprintBase64() declares. It carries a message and, optionally, a cause.
 */
package io.seon.androidsdk.exception;

public class SeonException extends Exception {

    public SeonException(String message) {
        super(message);
    }

    public SeonException(String message, Throwable cause) {
        super(message, cause);
    }
}
