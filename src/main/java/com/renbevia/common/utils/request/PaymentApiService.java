/*
 * Declares two JSON POST calls to a payment server, with the full URL, headers and body given on
 * each call; @Url overrides the client's base URL. Both send the same request model and differ
 * only in the response type they parse.
 */
package com.renbevia.common.utils.request;

import com.renbevia.common.cashier.model.PaymentSystemConfirmModel;
import com.renbevia.common.cashier.model.PaymentSystemReceiveModel;
import com.renbevia.common.cashier.model.PaymentSystemSendModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PaymentApiService {
    @POST
    Call<PaymentSystemConfirmModel> sendPaymentList(@Url String paymentServerUrl, @HeaderMap Map<String, String> headerMap, @Body PaymentSystemSendModel paymentSystemSendModel);

    @POST
    Call<PaymentSystemReceiveModel> getPaymentSystemList(@Url String paymentServerUrl, @HeaderMap Map< String,String> headerMap,@Body PaymentSystemSendModel paymentSystemSendModel);

}
