package com.renbevia.common.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A CMS page: title, HTML content, version and its child pages (FAQ sections, RTP lists, terms chapters).
 * Parcelable because it is passed to screens and fragments under the "cmsModel" key.
 */
public class CMSPage implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("slug")
    private String slug;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("version")
    private int version;

    /**
     * Any of the three key names fills this field; when several are present, Gson keeps the last
     * one read.
     */
    @SerializedName(value = "child_pages", alternate = {"children", "childPages"})
    private List<CMSPage> childPages;

    public CMSPage() {
    }

    /**
     * Same field order as writeToParcel. Child pages are read recursively through CREATOR, so a
     * null list stays null and an empty one stays empty.
     */
    protected CMSPage(Parcel in) {
        id = in.readLong();
        slug = in.readString();
        title = in.readString();
        content = in.readString();
        version = in.readInt();
        childPages = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<CMSPage> CREATOR = new Creator<CMSPage>() {
        @Override
        public CMSPage createFromParcel(Parcel in) {
            return new CMSPage(in);
        }

        @Override
        public CMSPage[] newArray(int size) {
            return new CMSPage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(slug);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(version);
        dest.writeTypedList(childPages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Returns "" for a missing title.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The page HTML; never null (callers compare it with ""). */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getVersion() {
        return version;
    }

    /** Child pages; never null (callers ask for its size). */
    public List<CMSPage> getChildPages() {
        // The created list is stored in the page, so later additions by callers stay in it.
        if (childPages == null) {
            childPages = new ArrayList<>();
        }
        return childPages;
    }
}
