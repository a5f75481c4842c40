/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.exception.ConfigurationException:
 * the SDK has no website id (Crisp.configure was not called).
 */
package im.crisp.client.internal.exception;

public final class ConfigurationException extends Exception {

    public ConfigurationException(String message) {
        super(message);
    }
}
