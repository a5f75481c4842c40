package com.renbevia.common.documents.entitiy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renbevia.common.documents.DocumentTypEnum;
import com.renbevia.common.enums.UserDocumentVerificationState;

/**
 * A verification document of the user: an item of {@code get_images} or one of the France documents
 * ({@code IdDoc}, {@code AddressDoc}, {@code BankDoc}), or one picked on the device and not sent yet
 * ({@link #isNew()}). The image data is base64 without its {@code data:<mime>;base64,} prefix, which is
 * kept in {@link #getImageFormat()}.
 * Status: {@link com.renbevia.common.enums.UserDocumentVerificationStatus};
 * verification state: {@link UserDocumentVerificationState}.
 */
public class UserDocument implements Parcelable {

    /**
     * The alternate names let the same class read the snake_case get_images items and the
     * PascalCase France documents. Gson writes only the first name.
     */
    @SerializedName(value = "id", alternate = {"Id"})
    private long id;

    @SerializedName(value = "name", alternate = {"Name"})
    private String name;

    @SerializedName(value = "image_data", alternate = {"ImageData", "data"})
    private String imageData;

    /**
     * The backend's kind number. getDocumentType maps it through DocumentTypEnum.fromValue, so an
     * unknown number gives NONE.
     */
    @SerializedName(value = "image_type", alternate = {"ImageType", "type"})
    private int typeId;

    @SerializedName(value = "status", alternate = {"Status"})
    private int status;

    @SerializedName(value = "verification_state", alternate = {"VerificationState"})
    private int verificationState;

    /** data-URI prefix of the image data, e.g. {@code data:image/png;base64,}; not sent as a field. */
    private transient String imageFormat;
    /** Display name of the document kind the user picked; not sent. */
    private transient String imageType;
    private transient boolean isNew;

    /**
     * Gson needs the no-argument constructor.
     */
    public UserDocument() {
    }

    /**
     * A placeholder for a document the user has not given yet: this status, and a verification state that
     * waits for the client so that the document can be added.
     */
    public UserDocument(int status) {
        this.status = status;
        this.verificationState = UserDocumentVerificationState.stateWaitingClient;
    }

    /**
     * The read order must match writeToParcel field for field. A new field has to be added to both
     * in the same place.
     */
    protected UserDocument(Parcel in) {
        id = in.readLong();
        name = in.readString();
        imageData = in.readString();
        typeId = in.readInt();
        status = in.readInt();
        verificationState = in.readInt();
        imageFormat = in.readString();
        imageType = in.readString();
        // The flag travels as an int: 1 is true, 0 is false.
        isNew = in.readInt() != 0;
    }

    public static final Creator<UserDocument> CREATOR = new Creator<UserDocument>() {
        @Override
        public UserDocument createFromParcel(Parcel in) {
            return new UserDocument(in);
        }

        @Override
        public UserDocument[] newArray(int size) {
            return new UserDocument[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(imageData);
        dest.writeInt(typeId);
        dest.writeInt(status);
        dest.writeInt(verificationState);
        dest.writeString(imageFormat);
        dest.writeString(imageType);
        dest.writeInt(isNew ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    /** The data-URI prefix; "" when unknown. */
    public String getImageFormat() {
        return imageFormat == null ? "" : imageFormat;
    }

    public void setImageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public DocumentTypEnum getDocumentType() {
        return DocumentTypEnum.fromValue(typeId);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVerificationState() {
        return verificationState;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public String toString() {
        return "UserDocument{id=" + id + ", name='" + name + "', type=" + getDocumentType()
                + ", status=" + status + ", verificationState=" + verificationState + ", new=" + isNew + '}';
    }
}
