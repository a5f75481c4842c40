/*
 * Receives the parsed model from a payment system list response.
 */
package com.renbevia.common.cashier.interfaces;

import com.renbevia.common.cashier.model.PaymentSystemReceiveModel;

public interface PaymentSystemResponseListener {

    void onResponse(PaymentSystemReceiveModel paymentSystemReceiveModel);
}
