/*
 * Fetches website settings through two chained asynchronous HTTP requests. The prelude request
 * runs first; the settings request runs only when the prelude succeeds and reports the socket as
 * enabled, and it passes along the fingerprint the prelude returned. Both steps share one Retrofit
 * service, built lazily from ClientConfig's HTTP client and GsonProvider's Gson. Results reach the
 * caller only through SettingsListener: onSettingsLoaded with the settings, or onError with a
 * configuration, socket-disabled, empty-response or request exception.
 */
package im.crisp.client.internal.network.settings;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.internal.model.PreludeResponse;
import im.crisp.client.internal.exception.ConfigurationException;
import im.crisp.client.internal.exception.EmptyResponseException;
import im.crisp.client.internal.exception.RequestException;
import im.crisp.client.internal.exception.SocketDisabledException;
import im.crisp.client.internal.data.network.ClientConfig;
import im.crisp.client.internal.data.event.SettingsEvent;
import im.crisp.client.internal.serialization.GsonProvider;
import im.crisp.client.internal.utils.SystemInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.internal.EverythingIsNonNull;

public final class SettingsClient {
    private static final String LOG_TAG = "CrispSettingsREST";

    private static final String BASE_URL = "https://settings.crisp.chat/client/website/";

    /**
     * Callback target for loadPrelude. Apart from the configuration error, which onError reports
     * before loadPrelude returns, these methods run from Retrofit enqueue callbacks after
     * loadPrelude has already returned.
     */
    public interface SettingsListener {
        void onSettingsLoaded(@NonNull SettingsEvent settings);

        void onError(@NonNull Throwable e);
    }

    /**
     * Built once by getService and reused for every later request, so the HTTP client and Gson
     * captured on first use stay in effect afterwards.
     */
    @Nullable
    private static SettingsService cachedService;

    @NonNull
    private static SettingsService getService() {
        // Lazy creation on the first request. Both requestPrelude and loadSettings go through
        // here, so they share one service instance.
        if (cachedService == null) {
            cachedService =  new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(ClientConfig.getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .build()
                .create(SettingsService.class);
        }

        return cachedService;
    }

    /**
     * Asynchronously loads website settings from remote server
     */
    public static void loadPrelude(@NonNull final SettingsListener listener) {
        // If reading the website ID throws ConfigurationException, no request is sent and onError
        // receives that exception directly.
        try {
            String websiteId = ClientConfig.getWebsiteId();
            requestPrelude(websiteId, listener);
        } catch (ConfigurationException e) {
            listener.onError(e);
        }
    }

    private static void requestPrelude(final String websiteId, @NonNull final SettingsListener listener) {
        Log.d(LOG_TAG, "Loading prelude.");

        SettingsService service = getService();
        // The current time, formatted by SystemInfo, goes into the prelude query string alongside
        // the website ID in the path.
        Call<PreludeResponse> call = service.getPrelude(websiteId, SystemInfo.formatCurrentTime());

        call.enqueue(new Callback<PreludeResponse>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<PreludeResponse> call, Response<PreludeResponse> response) {
                // Any non-success HTTP status is reported as SocketDisabledException, the same as
                // a prelude with the socket switched off, so onError cannot tell these two cases
                // apart.
                if (!response.isSuccessful()) {
                    listener.onError(new SocketDisabledException("Socket disabled"));
                    return;
                }

                PreludeResponse prelude = response.body();

                // A missing body and socketEnabled == false both end the chain here, so the
                // settings request never runs.
                if (prelude == null || !prelude.socketEnabled) {
                    listener.onError(new SocketDisabledException("Socket disabled"));
                    return;
                }

                // The fingerprint from the prelude is the link between the two requests; it
                // becomes the query value of the settings call.
                loadSettings(websiteId, prelude.fingerprint, listener);
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<PreludeResponse> call, Throwable t) {
                // Transport-level failures (no connection, timeout, conversion errors) arrive here
                // and are wrapped in RequestException with the original throwable as cause.
                listener.onError(new RequestException(t));
            }
        });
    }

    /**
     * Second step of the chain, reached only from a successful prelude. It fetches the full
     * settings for the given fingerprint.
     */
    private static void loadSettings(final String websiteId, long fingerprint, @NonNull final SettingsListener listener) {
        Log.d(LOG_TAG, "Loading settings.");

        SettingsService service = getService();
        Call<SettingsEvent> call = service.getSettings(websiteId, fingerprint);

        call.enqueue(new Callback<SettingsEvent>() {
            @Override
            @EverythingIsNonNull
            public void onResponse(Call<SettingsEvent> call, Response<SettingsEvent> response) {
                // A non-success status and an empty body both produce EmptyResponseException.
                if (!response.isSuccessful()) {
                   listener. onError(new EmptyResponseException("Empty response"));
                    return;
                }

                SettingsEvent settings = response.body();

                if (settings == null) {
                    listener.onError(new EmptyResponseException("Empty response"));
                    return;
                }

                // The website ID is stored as the settings' cache key before delivery, so the
                // listener gets settings tagged with the website they were loaded for.
                settings.setCacheKey(websiteId);
                listener.onSettingsLoaded(settings);
            }

            @Override
            @EverythingIsNonNull
            public void onFailure(Call<SettingsEvent> call, Throwable t) {
                listener.onError(new RequestException(t));
            }
        });
    }
}
