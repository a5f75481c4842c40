/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.exception.SocketDisabledException (SettingsClient).
 */
package im.crisp.client.internal.exception;

public final class SocketDisabledException extends Exception {

    public SocketDisabledException(String message) {
        super(message);
    }
}
