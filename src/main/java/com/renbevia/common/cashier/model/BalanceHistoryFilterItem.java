/*
 * Gson reads an operation type id and name from the DocumentTypeId and DocumentTypeName keys. The
 * empty constructor serves deserialization, and the two-argument one builds items in code.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.SerializedName;

/** One operation type of {@code get_partner_document_types}, used to filter the balance history. */
public class BalanceHistoryFilterItem {

    @SerializedName("DocumentTypeId")
    private int documentTypeId;

    @SerializedName("DocumentTypeName")
    private String documentTypeName;

    public BalanceHistoryFilterItem() {
    }

    public BalanceHistoryFilterItem(int documentTypeId, String documentTypeName) {
        this.documentTypeId = documentTypeId;
        this.documentTypeName = documentTypeName;
    }

    public int getDocumentTypeId() {
        return documentTypeId;
    }

    public void setDocumentTypeId(int documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public String getDocumentTypeName() {
        return documentTypeName;
    }

    public void setDocumentTypeName(String documentTypeName) {
        this.documentTypeName = documentTypeName;
    }

    @Override
    public String toString() {
        // Returns the bare name, so anything that renders items through toString, such as an
        // ArrayAdapter, shows just the name. It is null when the name was absent.
        return documentTypeName;
    }
}
