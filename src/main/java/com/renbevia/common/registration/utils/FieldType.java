/*
 * Kinds of registration field. ConvertJsonToData chooses one from an integer code and uses NONE as
 * its fallback.
 */
package com.renbevia.common.registration.utils;

public enum FieldType {
    NONE,
    EDIT_TEXT,
    PASSWORD,
    PIN,
    EMAIL,
    NUMBER,
    PHONE_NUMBER,
    PICKER,
    GENDER,
    COUNTRY,
    CURRENCY,
    SWITCH,
    ADJUSTMENT,
    CHECK_BOX_FIELD,
    DEPARTMENT,
    SMS_VERIFICATION_FIELD,
    TEXT_VIEW_FILD
}
