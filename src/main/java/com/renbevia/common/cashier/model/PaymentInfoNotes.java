/*
 * Holds a min and max pair read by Gson from the "min" and "max" JSON keys and passed between
 * Android components as a Parcelable. Both values stay raw strings and are never parsed here.
 */
package com.renbevia.common.cashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentInfoNotes implements Parcelable {

    @SerializedName("min")
    private String min;

    @SerializedName("max")
    private String max;

    /**
     * Reads min and then max, the same order writeToParcel writes them. Changing the order on only
     * one side would swap the two values.
     */
    protected PaymentInfoNotes(Parcel in) {
        min = in.readString();
        max = in.readString();
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public static final Parcelable.Creator<PaymentInfoNotes> CREATOR = new Parcelable.Creator<PaymentInfoNotes>() {

        @Override
        public PaymentInfoNotes createFromParcel(Parcel source) {
            return new PaymentInfoNotes(source);
        }

        @Override
        public PaymentInfoNotes[] newArray(int size) {
            return new PaymentInfoNotes[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(min);
        dest.writeString(max);
    }
}
