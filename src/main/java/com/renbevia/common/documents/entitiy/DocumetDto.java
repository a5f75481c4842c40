/*
 * Gson target for a JSON object with the keys IdDoc, AddressDoc and BankDoc, each mapped to a
 * UserDocument. A key missing from the JSON leaves its field null, so callers should check each
 * getter's result.
 */
package com.renbevia.common.documents.entitiy;

import com.google.gson.annotations.SerializedName;

public class DocumetDto {
    @SerializedName("IdDoc")
    private UserDocument idDoc;

    @SerializedName("AddressDoc")
    private UserDocument addressDoc;

    @SerializedName("BankDoc")
    private UserDocument bankDoc;

    public UserDocument getIdDoc() {
        return idDoc;
    }

    public void setIdDoc(UserDocument idDoc) {
        this.idDoc = idDoc;
    }

    public UserDocument getBankDoc() {
        return bankDoc;
    }

    public void setBankDoc(UserDocument bankDoc) {
        this.bankDoc = bankDoc;
    }

    public UserDocument getAddressDoc() {
        return addressDoc;
    }

    public void setAddressDoc(UserDocument addressDoc) {
        this.addressDoc = addressDoc;
    }
}
