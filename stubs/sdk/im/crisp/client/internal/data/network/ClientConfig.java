/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.data.network.ClientConfig:
 * the HTTP client that the SDK's requests share, and the configured website id.
 */
package im.crisp.client.internal.data.network;

import im.crisp.client.Crisp;
import im.crisp.client.internal.exception.ConfigurationException;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class ClientConfig {

    private static OkHttpClient httpClient;

    private ClientConfig() {
    }

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .pingInterval(20, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public static String getWebsiteId() throws ConfigurationException {
        String websiteId = Crisp.a();
        if (websiteId == null) {
            throw new ConfigurationException("Crisp.configure has not been called");
        }
        return websiteId;
    }
}
