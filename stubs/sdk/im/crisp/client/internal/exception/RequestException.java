/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.exception.RequestException:
 * a settings request that did not reach the server or got no answer (SettingsClient).
 */
package im.crisp.client.internal.exception;

public final class RequestException extends Exception {

    public RequestException(Throwable cause) {
        super(cause);
    }
}
