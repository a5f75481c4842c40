/*
 * Describes one payment system as Gson reads it: id, names, icon URL, info text, a map of
 * PaymentInfoNotes, its PaymentSystemField list, amount, scan and save flags, and deposit and
 * withdraw product lists. As a Parcelable it flattens everything in one fixed order. The nullable
 * Boolean hasAmount is encoded as a three-state byte, while isScanable and isSavable collapse null
 * to false. The info-notes map is written as a count followed by key and value pairs, and
 * infoNotesSize carries that count between the two sides.
 */
package com.renbevia.common.cashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentSystemItem implements Parcelable {


    @SerializedName("PaymentSystem_id")
    private int paymentSystemId;

    @SerializedName("name")
    private String name;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("info_notes")
    private Map<String, PaymentInfoNotes> infoNotes;

    @SerializedName("infotext")
    private String infoText;

    @SerializedName("fields")
    private List<PaymentSystemField> fields;

    @SerializedName("has_amount")
    private Boolean hasAmount;

    @SerializedName("amount_field_title")
    private String amountFieldTitle;

    @SerializedName("isScanable")
    private Boolean isScanable;

    @SerializedName("isSavable")
    private Boolean isSavable;

    @SerializedName("PaymentSystemIconUrl")
    private String paymentSystemIconUrl;

    @SerializedName("depositProducts")
    List<String> depositProducts;

    @SerializedName("withdrawProducts")
    List<String> withdrawProducts;

    /**
     * Not read from JSON. writeToParcel sets it from the map before writing it, and the Parcel
     * constructor reads it to know how many entries follow.
     */
    private int infoNotesSize;

    /**
     * Reads in writeToParcel's order, so any change on one side needs the same change at the same
     * position on the other.
     */
    protected PaymentSystemItem(Parcel in) {
        name = in.readString();
        displayName = in.readString();
        paymentSystemId = in.readInt();
        paymentSystemIconUrl = in.readString();
        infoText = in.readString();
        fields = new ArrayList<>();
        in.readTypedList(fields, PaymentSystemField.CREATOR);
        byte tmpHasAmount = in.readByte();
        // A byte of 0 restores null, 1 restores true, and any other value (2 on write) restores
        // false.
        hasAmount = tmpHasAmount == 0 ? null : tmpHasAmount == 1;
        amountFieldTitle = in.readString();
        // Only a nonzero byte gives true. Because writing maps both null and false to 0, a null
        // flag comes back as false.
        isScanable = in.readByte() != 0;
        isSavable = in.readByte() != 0;
        depositProducts = new ArrayList<>();
        in.readStringList(depositProducts);
        withdrawProducts = new ArrayList<>();
        in.readStringList(withdrawProducts);
        infoNotesSize = in.readInt();
        // A fresh map is built even for a count of 0, so a null infoNotes on the writing side
        // arrives as an empty map.
        infoNotes = new HashMap<>();
        for (int i = 0; i < infoNotesSize; ++i) {
            String key = in.readString();
            // Each value is read with readParcelable, matching writeParcelable on the write side.
            // For example, a count of 2 is followed by key, notes, key, notes.
            PaymentInfoNotes value = in.readParcelable(PaymentInfoNotes.class.getClassLoader());
            infoNotes.put(key, value);
        }
    }

    /**
     * Builds an item with only a name; every other field keeps its default of null or 0.
     */
    public PaymentSystemItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getPaymentSystemId() {
        return paymentSystemId;
    }

    public void setPaymentSystemId(int paymentSystemId) {
        this.paymentSystemId = paymentSystemId;
    }

    public String getPaymentSystemIconUrl() {
        return paymentSystemIconUrl;
    }

    public void setPaymentSystemIconUrl(String paymentSystemIconUrl) {
        this.paymentSystemIconUrl = paymentSystemIconUrl;
    }

    public Map<String, PaymentInfoNotes> getInfoNotes() {
        return infoNotes;
    }

    public void setInfoNotes(Map<String, PaymentInfoNotes> infoNotes) {
        this.infoNotes = infoNotes;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public List<PaymentSystemField> getFields() {
        return fields;
    }

    public void setFields(List<PaymentSystemField> fields) {
        this.fields = fields;
    }


    public Boolean getHasAmount() {
        return hasAmount;
    }

    public void setHasAmount(Boolean hasAmount) {
        this.hasAmount = hasAmount;
    }

    public String getAmountFieldTitle() {
        return amountFieldTitle;
    }

    public void setAmountFieldTitle(String amountFieldTitle) {
        this.amountFieldTitle = amountFieldTitle;
    }

    public Boolean getScanable() {
        return isScanable;
    }

    public void setScanable(Boolean scanable) {
        isScanable = scanable;
    }

    public List<String> getDepositProducts() {
        return depositProducts;
    }

    public List<String> getWithdrawProducts() {
        return withdrawProducts;
    }

    public Boolean getSavable() {
        return isSavable;
    }

    public static final Creator<PaymentSystemItem> CREATOR = new Creator<PaymentSystemItem>() {
        @Override
        public PaymentSystemItem createFromParcel(Parcel in) {
            return new PaymentSystemItem(in);
        }

        @Override
        public PaymentSystemItem[] newArray(int size) {
            return new PaymentSystemItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Computed before any write so the count written below matches the entries iterated. A
        // null map counts as 0, and no entries follow it.
        infoNotesSize = infoNotes == null ? 0 : infoNotes.size();
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeInt(paymentSystemId);
        dest.writeString(paymentSystemIconUrl);
        dest.writeString(infoText);
        dest.writeTypedList(fields);
        // Three-state encoding: null becomes 0, true becomes 1 and false becomes 2; the
        // constructor reverses it.
        dest.writeByte((byte) (hasAmount == null ? 0 : hasAmount ? 1 : 2));
        dest.writeString(amountFieldTitle);
        // Boolean.TRUE.equals avoids unboxing a null Boolean and writes 0 for both null and false.
        dest.writeByte((byte) (Boolean.TRUE.equals(isScanable) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(isSavable) ? 1 : 0));
        dest.writeStringList(depositProducts);
        dest.writeStringList(withdrawProducts);
        dest.writeInt(infoNotesSize);
        if (infoNotes != null) {
            for (Map.Entry<String, PaymentInfoNotes> tmpEntry: infoNotes.entrySet()) {
                dest.writeString(tmpEntry.getKey());
                dest.writeParcelable(tmpEntry.getValue(), flags);
            }
        }
    }
}
