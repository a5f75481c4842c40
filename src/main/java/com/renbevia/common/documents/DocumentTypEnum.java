package com.renbevia.common.documents;

import com.renbevia.common.enums.UserDocumentType;

/**
 * The kinds of verification document ({@code image_type} of {@code upload_image} / {@code get_images}).
 * {@link #resId} names the string resource of the kind's display name; the config's {@code docTypeArray}
 * lists the kinds a partner accepts by these names.
 */
public enum DocumentTypEnum {
    /**
     * fromValue and getDocumentTyp fall back to this constant for anything unknown.
     */
    NONE(-1, "document_type_none"),
    BANK_SLIP(UserDocumentType.documentTypeBankSlip, "document_type_bank_slip"),
    DOCUMENT(UserDocumentType.documentTypeDocument, "document_type_document"),
    PASSWORD(UserDocumentType.documentTypePassportIdCard, "document_type_passport_id_card"),
    DRIVER_LICENSE(UserDocumentType.documentTypeDriverLicense, "document_type_driver_license"),
    IBAN(UserDocumentType.documentTypeIBAN, "document_type_iban"),
    SOCIAL_CARD(UserDocumentType.documentTypeSocialCardId, "document_type_social_card_id"),
    OTHER(UserDocumentType.documentTypeOther, "document_type_other");

    private final int value;
    /** Name of the string resource with the display name. */
    public final String resId;

    DocumentTypEnum(int value, String resId) {
        this.value = value;
        this.resId = resId;
    }

    /** The backend's number of the kind; -1 for {@link #NONE} (also "no item checked" in the choice dialog). */
    public int getValue() {
        return value;
    }

    /** The kind with this backend number, {@link #NONE} if none. */
    public static DocumentTypEnum fromValue(int value) {
        // The first constant with this number wins.
        for (DocumentTypEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NONE;
    }

    /** The kind named by a {@code docTypeArray} entry: its {@link #resId}, its constant name or its number. */
    public static DocumentTypEnum getDocumentTyp(String name) {
        if (name == null) {
            return NONE;
        }
        // Surrounding blanks are ignored and names match in any case. For example,
        // "document_type_iban", "iban" and IBAN's number as text all give IBAN. The resource name
        // is tried before the constant name, and a number only after both.
        String key = name.trim();
        for (DocumentTypEnum type : values()) {
            if (type.resId.equalsIgnoreCase(key) || type.name().equalsIgnoreCase(key)) {
                return type;
            }
        }
        try {
            return fromValue(Integer.parseInt(key));
        } catch (NumberFormatException e) {
            // Text that is neither a name nor a number gives NONE.
            return NONE;
        }
    }
}
