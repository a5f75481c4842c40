/*
 * Retrofit endpoint definitions for the prelude and settings requests. Both resolve relative to
 * the base URL set in SettingsClient, with the website ID substituted into the path.
 */
package im.crisp.client.internal.network.settings;

import im.crisp.client.internal.model.PreludeResponse;
import im.crisp.client.internal.data.event.SettingsEvent;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SettingsService {
    @GET("{WEBSITE_ID}/prelude/")
    Call<PreludeResponse> getPrelude(@Path("WEBSITE_ID") String websiteId, @Query("") String time);

    @GET("{WEBSITE_ID}/")
    Call<SettingsEvent> getSettings(@Path("WEBSITE_ID") String websiteId, @Query("") long fingerprint);
}
