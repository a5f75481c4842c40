/*
 * Carries one document entry between Android components as a Parcelable: four strings for its type
 * and statuses, plus a nested UserDocument. A Parcel is a positional stream with no field names,
 * so the Parcel constructor and writeToParcel must handle the fields in the same order: type name,
 * type, approve status, edit status, user document. CREATOR is how the platform rebuilds an
 * instance through that constructor.
 */
package com.renbevia.common.documents.entitiy;

import android.os.Parcel;
import android.os.Parcelable;

public class Document implements Parcelable {

    private String documentTypeName;
    private String documentType;
    private String documentApproveStatus;
    private String documentEditStatus;
    /**
     * Written with writeParcelable and read back with UserDocument's class loader, so UserDocument
     * has to be Parcelable itself.
     */
    private UserDocument userDocumentItem;

    public Document() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or reordering a field on
     * one side only would shift every later value.
     */
    protected Document(Parcel in) {
        documentTypeName = in.readString();
        documentType = in.readString();
        documentApproveStatus = in.readString();
        documentEditStatus = in.readString();
        userDocumentItem = in.readParcelable(UserDocument.class.getClassLoader());
    }

    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    public String getDocumentTypeName() {
        return documentTypeName;
    }

    public void setDocumentTypeName(String documentTypeName) {
        this.documentTypeName = documentTypeName;
    }

    public String getDocumentApproveStatus() {
        return documentApproveStatus;
    }

    public void setDocumentApproveStatus(String documentApproveStatus) {
        this.documentApproveStatus = documentApproveStatus;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public UserDocument getUserDocumentItem() {
        return userDocumentItem;
    }

    public void setUserDocumentItem(UserDocument userDocumentItem) {
        this.userDocumentItem = userDocumentItem;
    }

    @Override
    public int describeContents() {
        // Zero, because none of the parcelled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(documentTypeName);
        dest.writeString(documentType);
        dest.writeString(documentApproveStatus);
        // Edit status is parcelled even though this class has no accessor for it, so it survives
        // the round trip unchanged.
        dest.writeString(documentEditStatus);
        dest.writeParcelable(userDocumentItem, flags);
    }
}
