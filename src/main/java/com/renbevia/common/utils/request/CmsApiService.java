/*
 * Declares the Retrofit endpoints of the CMS server; CmsRetrofitClient has Retrofit build the
 * implementation, and CMSModelRequest calls it. Paths that start with "/" resolve from the host
 * root and drop any path in the base URL. "productapi/get" and the "api/public/..." paths are
 * appended to the base URL instead. Each method returns an unexecuted Call that the caller
 * enqueues.
 */
package com.renbevia.common.utils.request;

import com.renbevia.common.exchangeshop.dataclass.ExchangeShopItem;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.promotions.models.NewPromotionPostBaseModel;
import com.renbevia.common.promotions.models.NewPromotionsBaseModel;
import com.renbevia.common.promotions.models.PromotionCategoryItem;
import com.renbevia.common.promotions.models.PromotionItem;
import com.renbevia.common.promotions.models.PromotionModelList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CmsApiService {
    /**
     * The json query names the server action, such as "get_page"; getFooter and getFaqJson build
     * identical requests and differ only in their method names.
     */
    @GET("/json")
    Call<CMSItem> getFooter(@Query("base_host") String baseHost, @Query("ssl") String ssl, @Query("lang") String lang,
                            @Query("json") String getPages, @Query("slug") String slug);

    /**
     * Uses the same query parameters as the footer and FAQ calls, but against /getjson.
     */
    @GET("/getjson")
    Call<CMSItem> getTermsJson(@Query("base_host") String baseHost, @Query("ssl") String ssl, @Query("lang") String lang,
                               @Query("json") String getPages, @Query("slug") String slug);

    @GET("/json")
    Call<CMSItem> getFaqJson(@Query("base_host") String baseHost, @Query("ssl") String ssl, @Query("lang") String lang,
                             @Query("json") String getPages, @Query("slug") String slug);

    @GET("/json")
    Call<PromotionModelList> getPromotionsCategory(@Query("base_host") String baseHost, @Query("ssl") String ssl, @Query("lang") String lang,
                                                   @Query("ssl") String defaultLang, @Query("json") String getCategoryPosts);

    /**
     * Unlike the page calls, no lang parameter is sent; the post is chosen by its id.
     */
    @GET("/json")
    Call<PromotionItem> getPromotionsById(@Query("base_host") String baseHost, @Query("ssl") String ssl,
                                          @Query("id") String id, @Query("json") String getPost);

    /**
     * Every argument becomes a query parameter, and Retrofit leaves out any parameter whose value
     * is null.
     */
    @GET("/json")
    Call<PromotionCategoryItem> getPromotionsCategoryItems(@Query("base_host") String baseHost, @Query("ssl") String ssl,
                                                           @Query("json") String getPage, @Query("lang") String lang, @Query("category_slug") String categorySlug, @Query("count") String count
            , @Query("exclude") String excludeCommand);


    /**
     * A relative path, so it is appended to the base URL instead of replacing the URL's path.
     */
    @GET("productapi/get")
    Call<ExchangeShopItem> getExchangeShop(@Query("lang") String language, @Query("partner_id") String partnerId, @Query("country") String country);

    /**
     * Fills the path placeholders, so version 2, language "en" and partner 5 give
     * "api/public/v2/en/partners/5/categories/promotion". Accept and Content-Type are set on each
     * call from the arguments.
     */
    @GET("api/public/v{cms_api_version}/{language}/partners/{partner_id}/categories/promotion")
    Call<NewPromotionsBaseModel> getNewPromotionsCategory(@Header("Accept") String accept, @Header("Content-Type") String contentType,
                                                    @Path("cms_api_version") int version,
                                                          @Path("language") String language,
                                                          @Path("partner_id") int partnerId,
                                                          @Query("category") String category,
                                                          @Query("use_webp") int useWebp,
                                                          @Query("platform") int platform);

    /**
     * Uses the same path values and headers as the category call, ends in /promotions, and carries
     * the id to filter by in the category parameter.
     */
    @GET("api/public/v{cms_api_version}/{language}/partners/{partner_id}/promotions")
    Call<NewPromotionPostBaseModel> getNewPromotionsCategoryItems(@Header("Accept") String accept, @Header("Content-Type") String contentType,
                                                            @Path("cms_api_version") int version,
                                                            @Path("language") String language,
                                                            @Path("partner_id") int partnerId,
                                                            @Query("category") String category,
                                                            @Query("use_webp") int useWebp,
                                                            @Query("platform") int platform);

}
