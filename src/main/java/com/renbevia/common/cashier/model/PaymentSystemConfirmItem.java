/*
 * Describes a payment system's confirmation form as parsed by Gson: name and id, a form type, a
 * list of PaymentSystemConfirmField entries, an action and method, and a string map of form data.
 * The Parcel constructor and writeToParcel must visit the seven fields in the same order. Adding a
 * field therefore means inserting a read and a write at matching positions. toString prints every
 * field, nested list and map included.
 */
package com.renbevia.common.cashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class PaymentSystemConfirmItem implements Parcelable {


    @SerializedName("PaymentSystem_name")
    private String paymentSystemName;

    @SerializedName("PaymentSystem_id")
    private String paymentSystemId;

    @SerializedName("FormType")
    private String formType;

    @SerializedName("fields")
    private List<PaymentSystemConfirmField> fields;

    @SerializedName("action")
    private String action;

    @SerializedName("method")
    private String method;

    @SerializedName("FormDate")
    private Map<String, String> formDate;

    /**
     * Reads in the exact order writeToParcel writes: three strings, the typed field list, two
     * strings, then the map. Any mismatch shifts every later read onto the wrong bytes.
     */
    protected PaymentSystemConfirmItem(Parcel in) {
        paymentSystemName = in.readString();
        paymentSystemId = in.readString();
        formType = in.readString();
        // createTypedArrayList pairs with writeTypedList and rebuilds each entry through
        // PaymentSystemConfirmField.CREATOR.
        fields = in.createTypedArrayList(PaymentSystemConfirmField.CREATOR);
        action = in.readString();
        method = in.readString();
        // readHashMap returns an untyped HashMap that is assigned unchecked to the String map. Its
        // entries are whatever writeMap stored on the writing side, which here are strings.
        formDate = in.readHashMap(String.class.getClassLoader());
    }

    public String getPaymentSystemName() {
        return paymentSystemName;
    }

    public void setPaymentSystemName(String paymentSystemName) {
        this.paymentSystemName = paymentSystemName;
    }

    public String getPaymentSystemId() {
        return paymentSystemId;
    }

    public void setPaymentSystemId(String paymentSystemId) {
        this.paymentSystemId = paymentSystemId;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public List<PaymentSystemConfirmField> getFields() {
        return fields;
    }

    public void setFields(List<PaymentSystemConfirmField> fields) {
        this.fields = fields;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }


    public Map<String, String> getFormDate() {
        return formDate;
    }

    public void setFormDate(Map<String, String> formDate) {
        this.formDate = formDate;
    }


    /**
     * Android uses CREATOR to rebuild instances from a Parcel; it delegates to the protected
     * constructor above.
     */
    public static final Parcelable.Creator<PaymentSystemConfirmItem> CREATOR = new Parcelable.Creator<PaymentSystemConfirmItem>() {
        @Override
        public PaymentSystemConfirmItem createFromParcel(Parcel in) {
            return new PaymentSystemConfirmItem(in);
        }

        @Override
        public PaymentSystemConfirmItem[] newArray(int size) {
            return new PaymentSystemConfirmItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentSystemName);
        dest.writeString(paymentSystemId);
        dest.writeString(formType);
        dest.writeTypedList(fields);
        dest.writeString(action);
        dest.writeString(method);
        // writeMap pairs with readHashMap in the constructor and must stay last to match its
        // position there.
        dest.writeMap(formDate);
    }

    @Override
    public String toString() {
        return "PaymentSystemConfirmItem{" +
                "paymentSystemName='" + paymentSystemName + '\'' +
                ", paymentSystemId='" + paymentSystemId + '\'' +
                ", formType='" + formType + '\'' +
                ", fields=" + fields +
                ", action='" + action + '\'' +
                ", method='" + method + '\'' +
                ", formDate=" + formDate +
                '}';
    }
}
