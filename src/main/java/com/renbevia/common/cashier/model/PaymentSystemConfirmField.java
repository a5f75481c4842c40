/*
 * Holds one payment form field, which Gson reads and Android passes between components as a
 * Parcelable. The parcel constructor must read the fields in exactly the order writeToParcel
 * writes them, so adding, removing or reordering a field means changing both methods together.
 */
package com.renbevia.common.cashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A field of the payment server's {@code send_payment_fields} answer (same keys as {@link PaymentSystemField}). */
public class PaymentSystemConfirmField implements Parcelable {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("regexp")
    private String regexp;

    @SerializedName("opts")
    private List<Opts> opts;

    /**
     * The JSON keys are matched as spelled ("Lenght"), so correcting their spelling would stop
     * these two fields from being read.
     */
    @SerializedName("minLenght")
    private String minLength;

    @SerializedName("maxLenght")
    private String maxLength;

    public PaymentSystemConfirmField() {
    }

    protected PaymentSystemConfirmField(Parcel in) {
        key = in.readString();
        value = in.readString();
        title = in.readString();
        type = in.readString();
        regexp = in.readString();
        // writeTypedList writes a null list as a marker that createTypedArrayList reads back as
        // null, so getOpts' empty-list fallback still applies after unparceling.
        opts = in.createTypedArrayList(Opts.CREATOR);
        minLength = in.readString();
        maxLength = in.readString();
    }

    /**
     * The Parcelable contract requires this CREATOR so the framework can rebuild instances and
     * arrays from a parcel.
     */
    public static final Creator<PaymentSystemConfirmField> CREATOR = new Creator<PaymentSystemConfirmField>() {
        @Override
        public PaymentSystemConfirmField createFromParcel(Parcel in) {
            return new PaymentSystemConfirmField(in);
        }

        @Override
        public PaymentSystemConfirmField[] newArray(int size) {
            return new PaymentSystemConfirmField[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(regexp);
        dest.writeTypedList(opts);
        dest.writeString(minLength);
        dest.writeString(maxLength);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegexp() {
        return regexp;
    }

    public void setRegexp(String regexp) {
        this.regexp = regexp;
    }

    public List<Opts> getOpts() {
        // When opts is null, this returns a new empty list that is not stored, so items added to
        // it are lost.
        return opts == null ? new ArrayList<>() : opts;
    }

    public void setOpts(List<Opts> opts) {
        this.opts = opts;
    }

    public String getMinLength() {
        return minLength;
    }

    public void setMinLength(String minLength) {
        this.minLength = minLength;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public String toString() {
        // Lists only key, value and type.
        return "PaymentSystemConfirmField{key='" + key + "', value='" + value + "', type='" + type + "'}";
    }
}
