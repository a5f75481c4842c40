/*
 * Holds a payment-system confirmation reply: a status, a message and a nested item that Gson fills
 * from the "send_payment_fields" key. Instances can be passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in the exact order writeToParcel writes them.
 */
package com.renbevia.common.cashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentSystemConfirmModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * The JSON key differs from the field name, so renaming the field is safe but changing this
     * annotation breaks parsing.
     */
    @SerializedName("send_payment_fields")
    private PaymentSystemConfirmItem paymentSystemConfirmItem;

    public PaymentSystemConfirmModel() {
    }

    /**
     * Must mirror writeToParcel: status, message, then the item; any reordering misreads every
     * later value.
     */
    protected PaymentSystemConfirmModel(Parcel in) {
        status = in.readString();
        message = in.readString();
        // Passing the item's class loader lets Android find the nested Parcelable's CREATOR when
        // unmarshalling.
        paymentSystemConfirmItem = in.readParcelable(PaymentSystemConfirmItem.class.getClassLoader());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PaymentSystemConfirmItem getPaymentSystemConfirmItem() {
        return paymentSystemConfirmItem;
    }

    public void setPaymentSystemConfirmItem(PaymentSystemConfirmItem paymentSystemConfirmItem) {
        this.paymentSystemConfirmItem = paymentSystemConfirmItem;
    }

    /**
     * Android finds this field by name when rebuilding instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<PaymentSystemConfirmModel> CREATOR = new Creator<PaymentSystemConfirmModel>() {
        @Override
        public PaymentSystemConfirmModel createFromParcel(Parcel in) {
            return new PaymentSystemConfirmModel(in);
        }

        @Override
        public PaymentSystemConfirmModel[] newArray(int size) {
            return new PaymentSystemConfirmModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        dest.writeParcelable(paymentSystemConfirmItem, flags);
    }

    @Override
    public String toString() {
        return "PaymentSystemConfirmModel{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", paymentSystemConfirmItem=" + paymentSystemConfirmItem +
                '}';
    }
}
