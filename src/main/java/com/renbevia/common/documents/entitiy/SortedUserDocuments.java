/*
 * Groups a flat list of UserDocuments by their document type and returns one inner list per type
 * that occurs. The per-type lists are kept in fields and created on first use, so this assumes one
 * sort call per instance. On a later call, the existing lists are extended but not added to the
 * new outer list.
 */
package com.renbevia.common.documents.entitiy;

import java.util.ArrayList;
import java.util.List;

public class SortedUserDocuments {
    private ArrayList<UserDocument> documentTypeDocument;
    private ArrayList<UserDocument> documentTypePassportIdCard;
    private ArrayList<UserDocument> documentTypeBankSlip;
    private ArrayList<UserDocument> documentTypeOther;
    private ArrayList<UserDocument> documentTypeIBAN;
    private ArrayList<UserDocument> documentTypeSocialCardId;
    private ArrayList<UserDocument> documentTypeDriverLicense;

    /**
     * The outer list follows the order in which each type is first met. For example, [IBAN a,
     * OTHER b, IBAN c] gives [[a, c], [b]]. An empty input gives an empty outer list. A type
     * matching none of the cases is dropped, since the switch has no default.
     */
    public ArrayList<ArrayList<UserDocument>> sort(List<UserDocument> userDocumentList) {
        ArrayList<ArrayList<UserDocument>> documents = new ArrayList<>();
        for (int i = 0; i < userDocumentList.size(); i++) {
            UserDocument userDocument = userDocumentList.get(i);
            switch (userDocument.getDocumentType()) {
                case BANK_SLIP:
                    // Each type's list is added to the result only once, when it is created; later
                    // items of that type go into the same list object already held by the outer
                    // list.
                    if (documentTypeBankSlip == null) {
                        documentTypeBankSlip = new ArrayList<>();
                        documents.add(documentTypeBankSlip);
                    }
                    documentTypeBankSlip.add(userDocumentList.get(i));
                    break;
                case DOCUMENT:
                    if (documentTypeDocument == null) {
                        documentTypeDocument = new ArrayList<>();
                        documents.add(documentTypeDocument);
                    }
                    documentTypeDocument.add(userDocumentList.get(i));
                    break;

                // PASSWORD entries are collected into the passport/ID card list.
                case PASSWORD:
                    if (documentTypePassportIdCard == null) {
                        documentTypePassportIdCard = new ArrayList<>();
                        documents.add(documentTypePassportIdCard);
                    }
                    documentTypePassportIdCard.add(userDocumentList.get(i));
                    break;
                case DRIVER_LICENSE:
                    if (documentTypeDriverLicense == null) {
                        documentTypeDriverLicense = new ArrayList<>();
                        documents.add(documentTypeDriverLicense);
                    }
                    documentTypeDriverLicense.add(userDocumentList.get(i));
                    break;
                case IBAN:
                    if (documentTypeIBAN == null) {
                        documentTypeIBAN = new ArrayList<>();
                        documents.add(documentTypeIBAN);
                    }
                    documentTypeIBAN.add(userDocumentList.get(i));
                    break;
                case SOCIAL_CARD:
                    if (documentTypeSocialCardId == null) {
                        documentTypeSocialCardId = new ArrayList<>();
                        documents.add(documentTypeSocialCardId);
                    }
                    documentTypeSocialCardId.add(userDocumentList.get(i));
                    break;
                case OTHER:
                    if (documentTypeOther == null) {
                        documentTypeOther = new ArrayList<>();
                        documents.add(documentTypeOther);
                    }
                    documentTypeOther.add(userDocumentList.get(i));
                    break;

            }
        }
        return documents;
    }


}
