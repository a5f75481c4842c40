/*
 * Integer codes 1 to 7 for user document kinds, from bank slip to other.
 */
package com.renbevia.common.enums;

public @interface UserDocumentType {
    int documentTypeBankSlip = 1;
    int documentTypeDocument = 2;
    int documentTypePassportIdCard = 3;
    int documentTypeDriverLicense = 4;
    int documentTypeIBAN = 5;
    int documentTypeSocialCardId = 6;
    int documentTypeOther = 7;
}
