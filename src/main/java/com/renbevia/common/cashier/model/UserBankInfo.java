/*
 * Plain Gson holder for a user's bank details: bank name, SWIFT code, IBAN, document number and
 * personal id. Each is mapped from the capitalised JSON key named in its SerializedName and stored
 * as a string without checks.
 */
package com.renbevia.common.cashier.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBankInfo {

    @Expose
    @SerializedName("BankName")
    private String bankName;
    @Expose
    @SerializedName("SwiftCode")
    private String swiftCode;
    @Expose
    @SerializedName("IBAN")
    private String iBAN;
    @Expose
    @SerializedName("DocNumber")
    private String docNumber;
    @Expose
    @SerializedName("PersonalId")
    private String personalId;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public String getIBAN() {
        return iBAN;
    }

    public void setIBAN(String iBAN) {
        this.iBAN = iBAN;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public String getPersonalId() {
        return personalId;
    }

    public void setPersonalId(String personalId) {
        this.personalId = personalId;
    }

}
