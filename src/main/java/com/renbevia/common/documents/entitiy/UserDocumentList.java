/*
 * Gson target for a response whose "data" array holds UserDocuments; getDocuments returns that
 * list as deserialized, or null when the key is absent.
 */
package com.renbevia.common.documents.entitiy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class UserDocumentList implements Serializable {

    public List<UserDocument> getDocuments() {
        return documents;
    }

    @SerializedName("data")
    @Expose
    private List<UserDocument> documents;
}
