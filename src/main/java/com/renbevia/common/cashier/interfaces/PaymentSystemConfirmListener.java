/*
 * Receives the parsed confirm model returned by a payment system request.
 */
package com.renbevia.common.cashier.interfaces;

import com.renbevia.common.cashier.model.PaymentSystemConfirmModel;

public interface PaymentSystemConfirmListener {

    void onResponse(PaymentSystemConfirmModel paymentSystemConfirmModel);
}
