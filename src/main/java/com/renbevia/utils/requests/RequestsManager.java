/*
 * Static entry points that run the casino API calls asynchronously and report back through
 * per-request listener interfaces. Each method builds a RequestApiService from the base URL made
 * from the slider_host config value, fills in fixed or config-derived parameters, and enqueues the
 * call. Responses split three ways: a usable body goes to the success callback; an HTTP error, an
 * empty body or a non-ok status goes to the error callback; and a thrown exception goes to the
 * failure callback. Most calls judge the body with isSuccess, but getGamesByCategory checks its
 * raw JSON itself, and getGamesByExternalIds reports only success.
 */
package com.renbevia.utils.requests;

import androidx.annotation.NonNull;

import com.renbevia.config.ConfigManager;
import com.renbevia.config.ConfigUtil;
import com.renbevia.models.IMainModel;
import com.renbevia.models.games.BaseGameItem;
import com.renbevia.models.options.Categories;
import com.renbevia.models.options.Options;
import com.renbevia.models.options.Providers;
import com.renbevia.models.slider.SliderItem;
import com.google.gson.JsonObject;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * *******************************************************************************************
 * <p>
 * RequestManager - class for handling game request data
 * * RequestApiService - main interface with pointed all request paths
 * <p>
 * *******************************************************************************************
 */
public final class RequestsManager {

    /**
     * Country code sent on every request except getGamesByFilter.
     */
    private static final String COUNTRY = "AM";
    /**
     * Fixed json, sidebar_id and ssl values for the slider request.
     */
    private static final String SIDEBAR_JSON = "widgets/get_sidebar";
    private static final String SIDEBAR_ID = "casino-app-eng";
    /**
     * Status value a body must carry to count as success; isSuccess compares it exactly, while
     * getGamesByCategory ignores case.
     */
    private static final String STATUS_OK = "ok";
    private static final String SSL = "1";

    /**
     * Get options list for load games by filters list
     */
    public static void getOptions(OnOptionsResponseListener onOptionsResponseListener,
                                  String partnerId,
                                  long playerId,
                                  String lang) throws JSONException {
        // The base URL is looked up on every call, and every request in this class goes to the
        // slider_host server.
        RequestApiService requestApiService = RetrofitClient
                .getInstance(ConfigManager.getAsBaseUrl(ConfigUtil.get("slider_host")))
                .getRequestApiService();

        // enqueue returns at once; the listener is called later from the Retrofit callback, never
        // from within this method.
        requestApiService.getOpstions(partnerId,
                playerId,
                COUNTRY,
                lang).enqueue(new Callback<Options>() {
            @Override
            public void onResponse(@NonNull Call<Options> call, @NonNull Response<Options> response) {
                if (isSuccess(response)) {
                    // The body is non-null here because isSuccess has already checked it.
                    onOptionsResponseListener.onOptionsSuccess(response.body());
                } else {
                    // Reached for a non-2xx code, a missing body or a status other than exactly
                    // ok; no detail is passed on to the listener.
                    onOptionsResponseListener.onOptionsError();
                }

            }

            @Override
            public void onFailure(@NonNull Call<Options> call, @NonNull Throwable t) {
                // Gets the exception when the request could not be made or its body could not be
                // converted to Options.
                onOptionsResponseListener.onOptionsFailure(t);
            }
        });
    }

    /**
     * Get the slider games response
     */
    public static void getSliderGames(OnSliderGamesResponseListener onSliderGamesResponseListener,
                                      String lang) throws JSONException {
        RequestApiService requestApiService = RetrofitClient
                .getInstance(ConfigManager.getAsBaseUrl(ConfigUtil.get("slider_host")))
                .getRequestApiService();

        // base_host comes from the host_name config value, while the request itself goes to the
        // slider_host server.
        requestApiService.getSliderGames(ConfigUtil.get("host_name"),
                SIDEBAR_JSON,
                lang,
                SIDEBAR_ID,
                COUNTRY,
                SSL).enqueue(new Callback<SliderItem>() {
            @Override
            public void onResponse(@NonNull Call<SliderItem> call, @NonNull Response<SliderItem> response) {
                if (isSuccess(response)) {
                    onSliderGamesResponseListener.onSliderGamesSuccess(response.body());
                } else {
                    onSliderGamesResponseListener.onSliderGamesError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SliderItem> call, @NonNull Throwable t) {
                // Network errors and conversion errors both land here as a Throwable; the error
                // callback is not called in this case.
                onSliderGamesResponseListener.onSliderGamesFailure(t);
            }
        });
    }

    /**
     * Get games list by category
     */
    public static void getGamesByCategory(OnGamesByCategoryResponseListener onGamesByCategoryResponseListener,
                                          String partnerId,
                                          String lang,
                                          String category,
                                          String provider,
                                          int offset,
                                          int limit) throws JSONException {
        RequestApiService requestApiService = RetrofitClient
                .getInstance(ConfigManager.getAsBaseUrl(ConfigUtil.get("slider_host")))
                .getRequestApiService();

        // offset and limit become strings to match the service signature; for example, offset 20
        // and limit 10 are sent as offset=20&limit=10.
        requestApiService.getGamesByCategory(partnerId,
                COUNTRY,
                lang,
                category,
                provider,
                String.valueOf(offset),
                String.valueOf(limit)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Checks the raw body instead of calling isSuccess. A non-2xx response has a null
                // body and falls to the error branch. The body must also hold a string status
                // member, compared ignoring case, so both OK and ok pass.
                if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase(STATUS_OK)) {
                    onGamesByCategoryResponseListener.onGamesByCategorySuccess(response.body());
                } else {
                    // response.message() is the HTTP reason phrase, and it is the only error
                    // detail passed on.
                    onGamesByCategoryResponseListener.onGamesByCategoryError(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Retrofit calls either onResponse or onFailure for one call, so the error and
                // throwable callbacks never both fire.
                onGamesByCategoryResponseListener.onGamesByCategoryThrowable(t);
            }
        });
    }

    /**
     * Get games list by different filters
     */
    public static void getGamesByFilter(OnGameByFilterResponseListener onGameByFilterResponseListener,
                                        String category,
                                        String provider,
                                        String lang,
                                        int offset,
                                        int limit) throws JSONException {


        RequestApiService requestApiService = RetrofitClient
                .getInstance(ConfigManager.getAsBaseUrl(ConfigUtil.get("slider_host")))
                .getRequestApiService();

        // partner_id comes from the site_id config value, and no country is sent.
        requestApiService.getGamesByFilter(ConfigUtil.get("site_id"),
                lang,
                category,
                provider,
                String.valueOf(offset),
                String.valueOf(limit))
                .enqueue(new Callback<BaseGameItem>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseGameItem> call, @NonNull Response<BaseGameItem> response) {
                        // BaseGameItem, like every model handed to isSuccess, must implement
                        // IMainModel for this call to compile.
                        if (isSuccess(response)) {
                            onGameByFilterResponseListener.onGamesByFiltersSuccess(response.body());
                        } else {
                            onGameByFilterResponseListener.onGamesByFiltersError();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseGameItem> call, @NonNull Throwable t) {
                        onGameByFilterResponseListener.onGamesByFiltersThrowable(t);
                    }
                });
    }

    /**
     * Get single game by ID
     */
    public static void getGameById(String id,
                                   OnGameResponseListener onGameResponseListener) throws JSONException {
        RequestApiService requestApiService = RetrofitClient
                .getInstance(ConfigManager.getAsBaseUrl(ConfigUtil.get("slider_host")))
                .getRequestApiService();

        // partner_id is the site_id config value; the id goes out unchanged as the id parameter.
        requestApiService.getGameById(ConfigUtil.get("site_id"), COUNTRY, id)
                .enqueue(new Callback<BaseGameItem>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseGameItem> call, @NonNull Response<BaseGameItem> response) {
                        if (isSuccess(response)) {
                            // The game arrives as a BaseGameItem, the same type that the list
                            // endpoints return.
                            onGameResponseListener.onGameResponseSuccess(response.body());
                        } else {
                            onGameResponseListener.onGameResponseError();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseGameItem> call, @NonNull Throwable t) {
                        onGameResponseListener.onGameResponseFailure(t);
                    }
                });
    }

    public static void getGamesByExternalIds(String externalIds,
                                             String lang,
                                             OnGamesByExternalIdResponseListener onGamesByExternalIdResponseListener) throws JSONException {
        RequestApiService requestApiService = RetrofitClient
                .getInstance(ConfigManager.getAsBaseUrl(ConfigUtil.get("slider_host")))
                .getRequestApiService();

        // partner_id is the fixed string 1 here, not the site_id config value used by the other
        // calls.
        requestApiService.getGamesByExternalIds("1", COUNTRY, lang, externalIds)
                .enqueue(new Callback<BaseGameItem>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseGameItem> call, @NonNull Response<BaseGameItem> response) {
                        // Only success reaches the listener: a non-ok response and onFailure both
                        // end without a callback, so a caller gets no signal on error.
                        if (isSuccess(response)) {
                            onGamesByExternalIdResponseListener.onGamesByExternalIdSuccess(response.body());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseGameItem> call, @NonNull Throwable t) {
                    }
                });
    }

    /**
     * Get game list by search filter
     */
    public static void getGamesBySearch(OnSearchedGamesResponseListener onSearchedGamesResponseListener,
                                        int offset,
                                        int limit,
                                        String search) throws JSONException {
        RequestApiService requestApiService = RetrofitClient
                .getInstance(ConfigManager.getAsBaseUrl(ConfigUtil.get("slider_host")))
                .getRequestApiService();

        // No lang is sent for searches; the search text goes out as the search parameter.
        requestApiService.getGamesBySearch(ConfigUtil.get("site_id"),
                COUNTRY,
                search,
                String.valueOf(offset),
                String.valueOf(limit)).enqueue(new Callback<BaseGameItem>() {
            @Override
            public void onResponse(@NonNull Call<BaseGameItem> call, @NonNull Response<BaseGameItem> response) {
                if (isSuccess(response)) {
                    onSearchedGamesResponseListener.onSearchedGamesSuccess(response.body());
                } else {
                    // As in the other calls, a 2xx response with a non-ok status counts as an
                    // error, not a success.
                    onSearchedGamesResponseListener.onSearchedGamesError();
                }


            }

            @Override
            public void onFailure(Call<BaseGameItem> call, Throwable t) {
                onSearchedGamesResponseListener.onSearchedGamesFailure(t);
            }
        });
    }

    /**
     * Get providers list
     */
    public static void getProviders(OnProvidersListener onProvidersListener,
                                    String categories,
                                    String lang) throws JSONException {
        RequestApiService requestApiService = RetrofitClient
                .getInstance(ConfigManager.getAsBaseUrl(ConfigUtil.get("slider_host")))
                .getRequestApiService();

        // categories is sent as one string, and a null value leaves that parameter out of the URL.
        requestApiService.getProviders(ConfigUtil.get("site_id"), COUNTRY, categories, lang)
                .enqueue(new Callback<Providers>() {
                    @Override
                    public void onResponse(Call<Providers> call, Response<Providers> response) {
                        if (isSuccess(response)) {
                            onProvidersListener.onProvidersSuccess(response.body());
                        } else {
                            onProvidersListener.onProvidersError();
                        }
                    }

                    @Override
                    public void onFailure(Call<Providers> call, Throwable t) {
                        onProvidersListener.onProvidersFailure(t);
                    }
                });
    }

    /**
     * Get categories list by provider
     */
    public static void getCategories(OnCategoriesListener onCategoriesListener,
                                     String providers, String lang) throws JSONException {
        RequestApiService requestApiService = RetrofitClient
                .getInstance(ConfigManager.getAsBaseUrl(ConfigUtil.get("slider_host")))
                .getRequestApiService();

        // Same as getProviders, but with providers as the filter parameter.
        requestApiService.getCategories(ConfigUtil.get("site_id"), COUNTRY, providers, lang)
                .enqueue(new Callback<Categories>() {
                    @Override
                    public void onResponse(Call<Categories> call, Response<Categories> response) {
                        if (isSuccess(response)) {
                            onCategoriesListener.onCategoriesSuccess(response.body());
                        } else {
                            onCategoriesListener.onCategoriesError();
                        }
                    }

                    @Override
                    public void onFailure(Call<Categories> call, Throwable t) {
                        onCategoriesListener.onCategoriesFailure(t);
                    }
                });
    }

    /**
     * Check is success response
     */
    private static <T extends IMainModel> boolean isSuccess(Response<T> response) {
        // Requires a 2xx code, a non-null body and getStatus() equal to ok exactly. For example, a
        // 200 with status OK fails here, although getGamesByCategory would accept it. Being
        // generic over IMainModel lets one check serve every typed response.
        return response.isSuccessful() && response.body() != null && response.body()
                .getStatus().equals(STATUS_OK);
    }

    /**
     * *******************************************************************************************
     * <p>
     * Interfaces for receiving response data
     * <p>
     * *******************************************************************************************
     */
    // Return response from options request
    public interface OnOptionsResponseListener {
        // Called when options response is success
        void onOptionsSuccess(Options options);

        // Called when options response is failure
        void onOptionsError();

        // Called when options response get throwable
        void onOptionsFailure(Throwable t);
    }

    // Return response from slider request
    public interface OnSliderGamesResponseListener {
        // Called when slider response is success
        void onSliderGamesSuccess(SliderItem sliderItem);

        // Called when slider response is failure
        void onSliderGamesError();

        // Called when slider response get throwable
        void onSliderGamesFailure(Throwable t);
    }

    // Return response from game request
    public interface OnGameResponseListener {
        // Called when game response is success
        void onGameResponseSuccess(BaseGameItem game);

        // Called when game response is failure
        void onGameResponseError();

        // Called when game response get throwable
        void onGameResponseFailure(Throwable t);
    }

    // Return response from games request
    public interface OnGamesByCategoryResponseListener {
        // Called when games response is success
        void onGamesByCategorySuccess(JsonObject jsonObject);

        // Called when games response is failure
        void onGamesByCategoryError(String errorMessage);

        // Called when games response get throwable
        void onGamesByCategoryThrowable(Throwable t);
    }

    // Return response from game by filter request
    public interface OnGameByFilterResponseListener {
        // Called when game by filter response is success
        void onGamesByFiltersSuccess(BaseGameItem game);

        // Called when game by filter response is failure
        void onGamesByFiltersError();

        // Called when game by filter response get throwable
        void onGamesByFiltersThrowable(Throwable t);
    }

    // Return response from searched games request
    public interface OnSearchedGamesResponseListener {
        // Called when searched games response is success
        void onSearchedGamesSuccess(BaseGameItem baseGameItem);

        // Called when searched games response is failure
        void onSearchedGamesError();

        // Called when searched games response get throwable
        void onSearchedGamesFailure(Throwable t);
    }

    // Return response from providers request
    public interface OnProvidersListener {
        // Called when providers response is success
        void onProvidersSuccess(Providers providers);

        // Called when providers response is failure
        void onProvidersError();

        // Called when providers response get throwable
        void onProvidersFailure(Throwable t);
    }

    // Return response from categories by provider request
    public interface OnCategoriesListener {
        // Called when categories response is success
        void onCategoriesSuccess(Categories categories);

        // Called when categories response is failure
        void onCategoriesError();

        // Called when categories response get throwable
        void onCategoriesFailure(Throwable t);
    }

    // Return response from game request by its external id
    public interface OnGamesByExternalIdResponseListener {
        // Called when response is success
        void onGamesByExternalIdSuccess(BaseGameItem game);
    }
}
