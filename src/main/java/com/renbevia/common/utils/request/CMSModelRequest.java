/*
 * Sends asynchronous Retrofit calls to a CMS server for page content, footers, promotions and
 * exchange-shop products, and reports the results through listener callbacks. The constructor
 * fixes the base URL, host name and language that every call reuses. All requests go through the
 * shared CmsRetrofitClient service, which is built from the first base URL it receives. Each
 * method enqueues one call, and Retrofit later delivers onResponse or onFailure, which on Android
 * run on the main thread by default. The older endpoints require a status of "ok" before they
 * report success, while the newer promotion endpoints pass on any non-null body.
 */
package com.renbevia.common.utils.request;

import android.util.Log;

import com.renbevia.common.exchangeshop.dataclass.ExchangeShopItem;
import com.renbevia.common.exchangeshop.interfaces.ExchangeShopResponceListListener;
import com.renbevia.common.profile.listeners.CMSModelResponseListener;
import com.renbevia.common.profile.model.CMSItem;
import com.renbevia.common.promotions.listner.NewPromotionPostListener;
import com.renbevia.common.promotions.listner.NewPromotionResponseListener;
import com.renbevia.common.promotions.listner.PromotionCategoryListner;
import com.renbevia.common.promotions.listner.PromotionItemResponseListener;
import com.renbevia.common.promotions.listner.PromotionResponseListener;
import com.renbevia.common.promotions.models.NewPromotionPostBaseModel;
import com.renbevia.common.promotions.models.NewPromotionsBaseModel;
import com.renbevia.common.promotions.models.PromotionCategoryItem;
import com.renbevia.common.promotions.models.PromotionItem;
import com.renbevia.common.promotions.models.PromotionModelList;
import com.renbevia.common.utils.ConfigUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CMSModelRequest {

    /**
     * Receives the results of getCMSModel and getFooter; when it is null, those results are
     * dropped.
     */
    private CMSModelResponseListener cmsModelResponseListener;
    private String baseHost;
    private String language;
    private String baseUrl;


    public CMSModelRequest(String baseLang, CMSModelResponseListener cmsModelResponseListener) {
        this.cmsModelResponseListener = cmsModelResponseListener;
        this.baseUrl = "https://cms." + ConfigUtils.getInstance().getBaseHost();

        // optString returns an empty string when "host_name" is missing from the main JSON, and
        // that value is then sent as the base_host parameter.
        this.baseHost = ConfigUtils.getInstance().getMainJson().optString("host_name");
        this.language = baseLang;
    }


    /**
     * isTerms selects the /getjson endpoint, otherwise the /json FAQ endpoint is used. Both send
     * the same host, "1" as ssl, the language, "get_page" and the slug.
     */
    public void getCMSModel(String slug, boolean isTerms) {
        Call<CMSItem> call = isTerms ? CmsRetrofitClient.getInstance(baseUrl).getCmsApiService().getTermsJson(baseHost, "1", language, "get_page", slug)
                : CmsRetrofitClient.getInstance(baseUrl).getCmsApiService().getFaqJson(baseHost, "1", language, "get_page", slug);
        call.enqueue(new Callback<CMSItem>() {
            @Override
            public void onResponse(Call<CMSItem> call, Response<CMSItem> response) {
                // An unsuccessful HTTP status or an empty body triggers no callback, so in that
                // case the listener hears nothing.
                if (response.isSuccessful() && response.body() != null) {
                    if (cmsModelResponseListener != null) {
                        // Only a status of exactly "ok" counts as success; any other value goes to
                        // onError.
                        if (response.body().getStatus().equals("ok")) {
                            cmsModelResponseListener.onResponse(response.body());
                        } else {
                            cmsModelResponseListener.onError(String.valueOf(response.errorBody()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CMSItem> call, Throwable t) {
                if (cmsModelResponseListener != null) {
                    cmsModelResponseListener.onError(t.getMessage());
                }
                Log.d("CMSResponse", String.valueOf(t.getMessage()));
            }
        });

    }


    /**
     * Builds the same request as the FAQ call, but network failures are only logged and the
     * listener is not told.
     */
    public void getFooter(String slug) {
        Call<CMSItem> call = CmsRetrofitClient.getInstance(baseUrl).getCmsApiService().getFooter(baseHost, "1", language, "get_page", slug);
        call.enqueue(new Callback<CMSItem>() {
            @Override
            public void onResponse(Call<CMSItem> call, Response<CMSItem> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (cmsModelResponseListener != null) {
                        if (response.body().getStatus().equals("ok")) {
                            cmsModelResponseListener.onResponse(response.body());
                        } else {
                            cmsModelResponseListener.onError(String.valueOf(response.errorBody()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CMSItem> call, Throwable t) {
                Log.d("CMSResponse", String.valueOf(t.getMessage()));
            }
        });

    }


    /**
     * Sends "1" twice and "promo" as the json value; results go to the listener passed here, not
     * to the one given to the constructor.
     */
    public void getPromotionsCategory(PromotionResponseListener promotionResponseListener) {
        Call<PromotionModelList> call = CmsRetrofitClient.getInstance(baseUrl).getCmsApiService().getPromotionsCategory(baseHost, "1", language, "1", "promo");
        call.enqueue(new Callback<PromotionModelList>() {
            @Override
            public void onResponse(Call<PromotionModelList> call, Response<PromotionModelList> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // When the status is "ok", a non-empty list goes to onResponse and an empty
                    // list to onEmpty; any other status also ends in onEmpty. A null listener
                    // skips both.
                    if (response.body().getStatus().equals("ok") && promotionResponseListener != null) {
                        if (response.body().getPromotionsModelList().size() != 0) {
                            promotionResponseListener.onResponse(response.body());
                        } else {
                            promotionResponseListener.onEmpty();
                        }
                    } else if (!response.body().getStatus().equals("ok")) {
                        if (promotionResponseListener != null) {
                            promotionResponseListener.onEmpty();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PromotionModelList> call, Throwable t) {
                Log.d("CMSResponse", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * No language is sent here; the post is fetched by its id alone.
     */
    public void getPromotionsById(PromotionItemResponseListener promotionResponseListener, String id) {
        Call<PromotionItem> call = CmsRetrofitClient.getInstance(baseUrl).getCmsApiService().getPromotionsById(baseHost, "1", id, "get_post");
        call.enqueue(new Callback<PromotionItem>() {
            @Override
            public void onResponse(Call<PromotionItem> call, Response<PromotionItem> response) {
                if (promotionResponseListener != null) {
                    // Unlike the category call, an HTTP error or empty body leads to onEmpty,
                    // while a successful body whose status is not "ok" leads to no callback.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getStatus().equals("ok")) {
                                promotionResponseListener.onResponse(response.body());
                        }
                    } else {
                        promotionResponseListener.onEmpty();
                    }
                }
            }

            @Override
            public void onFailure(Call<PromotionItem> call, Throwable t) {
                Log.d("CMSResponse", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * Sends only the language, partner id and country; the exchange-shop path is relative to the
     * CMS base URL.
     */
    public void getExchangeShop(String partnerId, String country, ExchangeShopResponceListListener exchangeShopResponceListListener) {
        Call<ExchangeShopItem> call = CmsRetrofitClient.getInstance(baseUrl).getCmsApiService().getExchangeShop(language, partnerId, country);
        call.enqueue(new Callback<ExchangeShopItem>() {
            @Override
            public void onResponse(Call<ExchangeShopItem> call, Response<ExchangeShopItem> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // Follows the same ok and empty rules as getPromotionsCategory, but checks the
                    // products list for emptiness.
                    if (response.body().getStatus().equals("ok") && exchangeShopResponceListListener != null) {
                        if (response.body().getProducts().size() != 0) {
                            exchangeShopResponceListListener.onResponse(response.body());
                        } else {
                            exchangeShopResponceListListener.onEmpty();
                        }
                    } else if (!response.body().getStatus().equals("ok")) {
                        if (exchangeShopResponceListListener != null) {
                            exchangeShopResponceListListener.onEmpty();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ExchangeShopItem> call, Throwable t) {
                Log.d("CMSResponse", String.valueOf(t.getMessage()));
            }
        });

    }


    public void getPromotionCategoryItems(String categorySlug, PromotionCategoryListner promotionCategoryListner) {


        // Joins the field names with commas into one value for the exclude query parameter.
        String excludingItems = "author".concat(",").concat("excerpt").concat(",").concat("comments").concat(",").concat("comment_status").concat(",").concat("comment_status").concat(",").concat("tags").concat(",").concat("attachments");
        // Passes "get_category_posts" as the json value, the category slug, and "999" as count.
        Call<PromotionCategoryItem> call = CmsRetrofitClient.getInstance(baseUrl).getCmsApiService().getPromotionsCategoryItems(baseHost, "1", "get_category_posts", language, categorySlug, "999", excludingItems);
        call.enqueue(new Callback<PromotionCategoryItem>() {
            @Override
            public void onResponse(Call<PromotionCategoryItem> call, Response<PromotionCategoryItem> response) {
                // The body is passed on without a status check, and HTTP errors are not reported
                // to the listener.
                if (response.isSuccessful() && response.body() != null) {
                    if (promotionCategoryListner != null) {
                        promotionCategoryListner.onResponse(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<PromotionCategoryItem> call, Throwable t) {
                if (cmsModelResponseListener != null) {
                    cmsModelResponseListener.onError(t.getMessage());
                }
                Log.d("CMSResponse", String.valueOf(t.getMessage()));
            }
        });

    }

    public void getNewPromotionsCategory(int currentPartnerId, NewPromotionResponseListener promotionResponseListener) {
        // The version, CMS partner id and platform come from the main JSON through optInt, which
        // returns 0 for a missing key. A missing "cms_api_version" therefore builds a path that
        // starts with "api/public/v0/".
        Call<NewPromotionsBaseModel> call = CmsRetrofitClient.getInstance(baseUrl).getCmsApiService().getNewPromotionsCategory("application/json", "application/json", ConfigUtils.getInstance().getMainJson().optInt("cms_api_version"), language, ConfigUtils.getInstance().getMainJson().optInt("cms_partner_id"), "categories", currentPartnerId, ConfigUtils.getInstance().getMainJson().optInt("cms_platform"));
        call.enqueue(new Callback<NewPromotionsBaseModel>() {
            @Override
            public void onResponse(Call<NewPromotionsBaseModel> call, Response<NewPromotionsBaseModel> response) {
                // Retrofit leaves body null for non-2xx statuses, so HTTP errors end in onEmpty;
                // any non-null body is passed on without a status check.
                if (response.body() != null) {
                    // The listener is called without a null check, so callers must pass one.
                    promotionResponseListener.onResponse(response.body());
                } else {
                    promotionResponseListener.onEmpty();
                }
            }

            @Override
            public void onFailure(Call<NewPromotionsBaseModel> call, Throwable t) {
                // Failures also lead to onEmpty, so the caller sees the same result for missing
                // data and for a lost connection.
                promotionResponseListener.onEmpty();
                Log.d("CMSResponse", String.valueOf(t.getMessage()));
            }
        });
    }

    public void getNewPromotionsCategoryItems(int currentPartnerId, String categoryId, NewPromotionPostListener promotionResponseListener) {
        // Passes 1 as use_webp and categoryId as the category filter, with the same path values
        // from the config as the category call.
        Call<NewPromotionPostBaseModel> call = CmsRetrofitClient.getInstance(baseUrl).getCmsApiService().getNewPromotionsCategoryItems("application/json", "application/json", ConfigUtils.getInstance().getMainJson().optInt("cms_api_version"), language, ConfigUtils.getInstance().getMainJson().optInt("cms_partner_id"), categoryId, 1, ConfigUtils.getInstance().getMainJson().optInt("cms_platform"));
        call.enqueue(new Callback<NewPromotionPostBaseModel>() {
            @Override
            public void onResponse(Call<NewPromotionPostBaseModel> call, Response<NewPromotionPostBaseModel> response) {
                if (response.body() != null) {
                    // Only the data part of the body is passed to the listener.
                    promotionResponseListener.onResponse(response.body().getData());
                } else {
                    promotionResponseListener.onEmpty();
                }
            }

            @Override
            public void onFailure(Call<NewPromotionPostBaseModel> call, Throwable t) {
                promotionResponseListener.onEmpty();
                Log.d("CMSResponse", String.valueOf(t.getMessage()));
            }
        });

    }

}
