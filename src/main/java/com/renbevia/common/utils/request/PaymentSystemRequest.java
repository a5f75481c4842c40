/*
 * Sends two JSON requests to a payment service through a shared Retrofit client, one fetching the
 * list of payment systems and one submitting a payment system, and hands the results to listeners
 * given at construction. Both requests pass the same header map and the baseUrl held at call time,
 * while the client itself is looked up with defaultBaseUrl. Replies arrive asynchronously through
 * enqueue callbacks, so listeners run later, not before the method returns.
 */
package com.renbevia.common.utils.request;

import com.renbevia.common.cashier.interfaces.PaymentSystemConfirmListener;
import com.renbevia.common.cashier.interfaces.PaymentSystemResponseListener;
import com.renbevia.common.cashier.model.PaymentSystemConfirmModel;
import com.renbevia.common.cashier.model.PaymentSystemReceiveModel;
import com.renbevia.common.cashier.model.PaymentSystemSendModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentSystemRequest {
    /**
     * Used only to obtain the client instance; each request's own target is passed as baseUrl.
     */
    private String defaultBaseUrl = "http://defaultBaseUrl/";
    private String baseUrl = "";
    private Map<String, String> header;
    private PaymentSystemResponseListener paymentSystemResponseListener;
    private PaymentSystemConfirmListener paymentSystemConfirmListener;

    public PaymentSystemRequest(final PaymentSystemResponseListener paymentSystemResponseListener,
                                final PaymentSystemConfirmListener paymentSystemConfirmListener) {
        this.paymentSystemResponseListener = paymentSystemResponseListener;
        this.paymentSystemConfirmListener = paymentSystemConfirmListener;

        // Built once here and reused unchanged by every request this object sends.
        this.header = new HashMap<>();
        this.header.put("Accept", "application/json");
        this.header.put("Content-Type", "application/json");
    }

    /**
     * Read when each request starts, so a change affects only requests started afterwards.
     */
    public void setBaseUrl(final String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void getPaymentSystemList(final PaymentSystemSendModel paymentSystemSendModel) {
        PaymentRetrofitClient.getInstance(defaultBaseUrl).getPaymentApiService()
                .getPaymentSystemList(baseUrl, header, paymentSystemSendModel)
                .enqueue(new Callback<PaymentSystemReceiveModel>() {
                    @Override
                    public void onResponse(Call<PaymentSystemReceiveModel> call, Response<PaymentSystemReceiveModel> response) {
                        // Only a successful HTTP reply whose body status equals "ok" reaches the
                        // listener; any other status produces no callback.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getStatus().equals("ok")) {
                            if (paymentSystemResponseListener != null) {
                                paymentSystemResponseListener.onResponse(response.body());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentSystemReceiveModel> call, Throwable t) {
                    }
                });
    }

    public void sendPaymentSystem(PaymentSystemSendModel paymentSystemSendModel) {
        PaymentRetrofitClient.getInstance(defaultBaseUrl).getPaymentApiService()
                .sendPaymentList(baseUrl, header, paymentSystemSendModel)
                .enqueue(new Callback<PaymentSystemConfirmModel>() {
                    @Override
                    public void onResponse(Call<PaymentSystemConfirmModel> call, Response<PaymentSystemConfirmModel> response) {
                        // Unlike the list request, any successful non-null body is forwarded
                        // whatever its status.
                        if (response.isSuccessful() && response.body() != null) {
                            if (paymentSystemConfirmListener != null) {
                                paymentSystemConfirmListener.onResponse(response.body());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentSystemConfirmModel> call, Throwable t) {
                        // Network or conversion failures reach the same listener as a newly built
                        // model with status "error" and the throwable's message, so callers handle
                        // both outcomes in one method.
                        if (paymentSystemConfirmListener != null) {
                            PaymentSystemConfirmModel failure = new PaymentSystemConfirmModel();
                            failure.setStatus("error");
                            failure.setMessage(t.getMessage());
                            paymentSystemConfirmListener.onResponse(failure);
                        }
                    }
                });
    }
}
