/*
 * Title-and-key pair that Gson reads from JSON and that Android can pass between components as a
 * Parcelable.
 */
package com.renbevia.common.cashier.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Opts implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("key")
    private String key;

    public Opts() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Reads title then key, the same order writeToParcel writes them; changing one order without
     * the other swaps the two strings.
     */
    protected Opts(Parcel in) {
        title = in.readString();
        key = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(key);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Opts from a Parcel, so it must
     * stay public static final.
     */
    public static final Creator<Opts> CREATOR = new Creator<Opts>() {
        @Override
        public Opts createFromParcel(Parcel in) {
            return new Opts(in);
        }

        @Override
        public Opts[] newArray(int size) {
            return new Opts[size];
        }
    };

    @Override
    public String toString() {
        return "Opts{" + "title='" + title + '\'' + ", key='" + key + '\'' + '}';
    }
}
