/*
 * Retrofit interface declaring the casino game and option endpoints plus a slider JSON endpoint;
 * RequestsManager builds it and enqueues the returned Calls. Each method is a GET whose path
 * already carries fixed query parameters such as is_mobile=1, and Retrofit appends the @Query
 * arguments after them. The paths start with a slash, so Retrofit keeps only the host of the base
 * URL and drops any path it has. A null @Query value is left out of the URL.
 */
package com.renbevia.utils.requests;

import com.renbevia.models.games.BaseGameItem;
import com.renbevia.models.options.Categories;
import com.renbevia.models.options.Options;
import com.renbevia.models.options.Providers;
import com.renbevia.models.slider.SliderItem;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * *******************************************************************************************
 * <p>
 * Interface for creating the request
 * <p>
 * *******************************************************************************************
 */

public interface RequestApiService {

    /**
     * The only endpoint returning a raw JsonObject, so the caller reads the status and games
     * itself instead of through a model.
     */
    @GET("/casino/getGames?is_mobile=1&by_key=category")
    Call<JsonObject> getGamesByCategory(@Query("partner_id") String partnerId,
                                        @Query("country") String country,
                                        @Query("lang") String language,
                                        @Query("category") String category,
                                        @Query("provider") String provider,
                                        @Query("offset") String offset,
                                        @Query("limit") String limit);

    /**
     * Shares the getGames path with the other game calls; only the query parameters differ, and
     * the result is parsed as BaseGameItem.
     */
    @GET("/casino/getGames?is_mobile=1")
    Call<BaseGameItem> getGameById(@Query("partner_id") String partnerId,
                                   @Query("country") String country,
                                   @Query("id") String id);

    /**
     * Unlike the other game calls, this one sends no country parameter.
     */
    @GET("/casino/getGames?is_mobile=1")
    Call<BaseGameItem> getGamesByFilter(@Query("partner_id") String partnerId,
                                        @Query("lang") String language,
                                        @Query("category") String category,
                                        @Query("provider") String provider,
                                        @Query("offset") String offset,
                                        @Query("limit") String limit);

    /**
     * Sends no lang parameter; offset and limit travel as strings, converted from int by the
     * caller.
     */
    @GET("/casino/getGames?&is_mobile=1")
    Call<BaseGameItem> getGamesBySearch(@Query("partner_id") String partnerId,
                                        @Query("country") String country,
                                        @Query("search") String search,
                                        @Query("offset") String offset,
                                        @Query("limit") String limit);

    /**
     * getProviders and getCategories share the getOptions path; they differ only in the fixed
     * only_ flag and in filtering by categories or by providers.
     */
    @GET("/casino/getOptions?is_mobile=1&only_providers=1")
    Call<Providers> getProviders(@Query("partner_id") String partnerId,
                                 @Query("country") String country,
                                 @Query("categories") String categories,
                                 @Query("lang") String lang);

    @GET("/casino/getOptions?is_mobile=1&only_categories=1")
    Call<Categories> getCategories(@Query("partner_id") String partnerId,
                                   @Query("country") String country,
                                   @Query("providers") String providers,
                                   @Query("lang") String lang);

    /**
     * external_id carries all the ids as a single string, formatted by the caller.
     */
    @GET("/casino/getGames?is_mobile=1")
    Call<BaseGameItem> getGamesByExternalIds(@Query("partner_id") String partnerId,
                                             @Query("country") String country,
                                             @Query("lang") String language,
                                             @Query("external_id") String externalIds);

    /**
     * The only call that sends player_id, as a long.
     */
    @GET("/casino/getOptions?is_mobile=1")
    Call<Options> getOpstions(@Query("partner_id") String partnerId,
                              @Query("player_id") long playerId,
                              @Query("country") String country,
                              @Query("lang") String lang);

    /**
     * Calls a /json path instead of /casino; every argument is sent as a query parameter.
     */
    @GET("/json?is_mobile=1")
    Call<SliderItem> getSliderGames(@Query("base_host") String baseHost,
                                    @Query("json") String json,
                                    @Query("lang") String lang,
                                    @Query("sidebar_id") String sidebarId,
                                    @Query("country") String country,
                                    @Query("ssl") String ssl);

}
