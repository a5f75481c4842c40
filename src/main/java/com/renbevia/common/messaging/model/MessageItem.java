/*
 * Message that Gson parses from the server's JSON and that is passed between screens as a Parcel.
 */
package com.renbevia.common.messaging.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A message of the user's inbox or sent box ({@code user_messages}); {@code checked} is 1 once read. */
public class MessageItem implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("subject")
    private String subject;
    @SerializedName("body")
    private String body;
    @SerializedName("date")
    private Long date;
    @SerializedName("checked")
    private int checked;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    protected MessageItem(Parcel in) {
        id = in.readInt();
        subject = in.readString();
        body = in.readString();
        date = in.readLong();
        checked = in.readInt();
    }

    /**
     * Android uses this creator to rebuild items and arrays of items, such as the message list put
     * into the detail screen's Intent.
     */
    public static final Creator<MessageItem> CREATOR = new Creator<MessageItem>() {
        @Override
        public MessageItem createFromParcel(Parcel in) {
            return new MessageItem(in);
        }

        @Override
        public MessageItem[] newArray(int size) {
            return new MessageItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public Long getDate() {
        return date;
    }

    public int getChecked() {
        return checked;
    }

    /**
     * Changes the read state in memory only; nothing in this class sends it to the server.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, subject, body, date, checked, which is the same order the Parcel
        // constructor reads.
        dest.writeInt(id);
        dest.writeString(subject);
        dest.writeString(body);
        dest.writeLong(date);
        dest.writeInt(checked);
    }
}
