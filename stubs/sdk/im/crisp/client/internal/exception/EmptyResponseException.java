/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.exception.EmptyResponseException (SettingsClient).
 */
package im.crisp.client.internal.exception;

public final class EmptyResponseException extends Exception {

    public EmptyResponseException(String message) {
        super(message);
    }
}
