/*
 * Models one input field of a payment form: type, title, key, scan and prefill settings, length
 * limits kept as strings, an option list, a disabled flag and a validation pattern, plus the
 * entered value. Gson fills it from JSON. getMinLength and getMaxLength turn the stored strings
 * into ints, and getRegex chooses the field's own pattern or a fallback. The option helpers map
 * between option titles and keys, and Parcel reads and writes follow one fixed order.
 */
package com.renbevia.common.cashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevia.common.utils.ConfigUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaymentSystemField implements Parcelable {

    /**
     * Key looked up in ConfigUtils' main JSON for a pattern that replaces the built-in one when a
     * field has no regexp.
     */
    public static final String PAYMENT_SYSTEM_FIELD_CUSTOM_PATTERN_KEY = "paymentSystemFieldCustomPattern";

    public static final String PAYMENT_SYSTEM_FIELD_DEFAULT_PATTERN = "^[a-zA-Z0-9\u0600-\u06ff][\\$#_\\+{}:\\?\\\\.,~@\\\"a-zA-Z0-9\u0600-\u06ff]*$";

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("key")
    private String key;

    @SerializedName("scan")
    private String scan;

    @SerializedName("minLenght")
    private String minLength;

    @SerializedName("maxLenght")
    private String maxLength;

    @SerializedName("opts")
    List<Opts> opts;
    @SerializedName("prefillFromProfile")
    private String prefillFromProfile;
    @SerializedName("disabled")
    private boolean disabled;

    /**
     * Starts at 1 and is changed only by the Parcel constructor, which reads the int that
     * writeToParcel derives from disabled.
     */
    private int isDisable = 1;
    private String value;

    @SerializedName("regexp")
    private String regex;

    public PaymentSystemField() {
    }

    /**
     * Reads in writeToParcel's order: value and regex come right after key, and opts sits between
     * prefill and the length strings. The final int goes into isDisable, while disabled keeps its
     * default of false.
     */
    protected PaymentSystemField(Parcel in) {
        type = in.readString();
        title = in.readString();
        key = in.readString();
        value = in.readString();
        regex = in.readString();
        scan = in.readString();
        prefillFromProfile = in.readString();
        // readList appends into an existing list, so a fresh ArrayList has to be created first.
        opts = new ArrayList<>();
        in.readList(opts, Opts.class.getClassLoader());
        minLength = in.readString();
        maxLength = in.readString();
        isDisable = in.readInt();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public String getScan() {
        return scan;
    }

    public void setScan(String scan) {
        this.scan = scan;
    }

    /**
     * A null or non-numeric minLength makes parseInt throw NumberFormatException, which yields 0.
     * For example, "8" gives 8 and "abc" gives 0.
     */
    public int getMinLength() {
        try {
            return Integer.parseInt(minLength);
        } catch (NumberFormatException numberFormatException) {
            return 0;
        }
    }

    public void setMinLength(String minLength) {
        this.minLength = minLength;
    }

    /**
     * Parses the same way as getMinLength: "20" gives 20, while null or "20a" gives 0.
     */
    public int getMaxLength() {
        try {
            return Integer.parseInt(maxLength);
        } catch (NumberFormatException numberFormatException) {
            return 0;
        }
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Tries three sources in order. The field's own regex comes first; next is the configured
     * pattern whenever the main JSON has the key, even if its value is empty; otherwise the
     * built-in default is used.
     */
    public String getRegex() {
        if (regex != null) {
            return regex;
        }

        if (ConfigUtils.getInstance().getMainJson().has(PAYMENT_SYSTEM_FIELD_CUSTOM_PATTERN_KEY)) {
            return ConfigUtils.getInstance().getMainJson().optString(PAYMENT_SYSTEM_FIELD_CUSTOM_PATTERN_KEY);
        } else {
            return PAYMENT_SYSTEM_FIELD_DEFAULT_PATTERN;
        }
    }

    /**
     * @param regex Might be null
     */
    public void setRegex(String regex) {
        this.regex = regex;
    }

    public static final Creator<PaymentSystemField> CREATOR = new Creator<PaymentSystemField>() {
        @Override
        public PaymentSystemField createFromParcel(Parcel in) {
            return new PaymentSystemField(in);
        }

        @Override
        public PaymentSystemField[] newArray(int size) {
            return new PaymentSystemField[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(regex);
        dest.writeString(scan);
        dest.writeString(prefillFromProfile);
        dest.writeList(opts);
        dest.writeString(minLength);
        dest.writeString(maxLength);
        // Writes 0 for a disabled field and 1 for an enabled one, the same meaning that
        // isDisable's default of 1 carries.
        dest.writeInt(disabled ? 0 : 1);
    }


    public String getPrefillFromProfile() {
        return prefillFromProfile;
    }

    public void setPrefillFromProfile(String prefillFromProfile) {
        this.prefillFromProfile = prefillFromProfile;
    }

    /**
     * Titles come back in list order, so index i of the array matches opts.get(i).
     */
    public String[] getOptsTitles() {
        String[] titles = new String[opts.size()];
        for (int i = 0; i < opts.size(); i++) {
            titles[i] = opts.get(i).getTitle();
        }
        return titles;
    }

    /**
     * Returns the key of the first option whose title equals the argument. For example, with an
     * option titled "Bank" whose key is "b1", "Bank" returns "b1", and any title with no match
     * returns "".
     */
    public String getOptsValue(String key) {
        for (int i = 0; i < opts.size(); i++) {
            if (opts.get(i).getTitle().equals(key)) {
                return opts.get(i).getKey();
            }
        }
        return "";

    }

    public List<Opts> getOpts() {
        return opts;
    }

    public void setOpts(List<Opts> opts) {
        this.opts = opts;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public int isDisableInt() {
        return isDisable;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
