package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the payment server to {@code get_payment_list}. Like {@link PaymentSystemConfirmModel}, whose
 * payload sits under its command's name, the list is read from the {@code get_payment_list} key.
 */
public class PaymentSystemReceiveModel {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Reads any of the three key spellings.
     */
    @SerializedName(value = "get_payment_list", alternate = {"payment_list", "paymentSystems"})
    private List<PaymentSystemItem> paymentSystemItemList;

    public String getStatus() {
        // Never null: "" when the JSON has no status.
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    /** The payment systems; a mutable list, never null (the withdraw screen appends to it). */
    public List<PaymentSystemItem> getPaymentSystemItemList() {
        // Stores the new empty list so items appended by callers are kept.
        if (paymentSystemItemList == null) {
            paymentSystemItemList = new ArrayList<>();
        }
        return paymentSystemItemList;
    }

    public void setPaymentSystemItemList(List<PaymentSystemItem> paymentSystemItemList) {
        this.paymentSystemItemList = paymentSystemItemList;
    }
}
