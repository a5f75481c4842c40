/*
 * Turns an integer field-type code into a FieldType constant with a single switch. Codes 1 to 16
 * each select a constant, and any other value, including zero and negatives, returns NONE.
 */
package com.renbevia.common.registration.utils;

public class ConvertJsonToData {


    /**
     * The NONE preset is returned whenever no case matches. For example, 6 returns PICKER, while
     * 17 falls to default and returns NONE.
     */
    public static FieldType convertFieldType(int fieldType) {
        FieldType fieldTypeEnumType = FieldType.NONE;

        switch (fieldType) {
            case 1:
                fieldTypeEnumType = FieldType.EDIT_TEXT;
                break;
            case 2:
                fieldTypeEnumType = FieldType.PASSWORD;
                break;
            // Code 3 gives the same PASSWORD result as code 2, so the result alone cannot tell
            // which of the two codes arrived. No code produces EMAIL.
            case 3:
                fieldTypeEnumType = FieldType.PASSWORD;
                break;
            case 4:
                fieldTypeEnumType = FieldType.NUMBER;
                break;
            case 5:
                fieldTypeEnumType = FieldType.PHONE_NUMBER;
                break;
            case 6:
                fieldTypeEnumType = FieldType.PICKER;
                break;
            case 7:
                fieldTypeEnumType = FieldType.GENDER;
                break;
            case 8:
                fieldTypeEnumType = FieldType.COUNTRY;
                break;
            case 9:
                fieldTypeEnumType = FieldType.CURRENCY;
                break;
            case 10:
                fieldTypeEnumType = FieldType.SWITCH;
                break;
            case 11:
                fieldTypeEnumType = FieldType.ADJUSTMENT;
                break;
            case 12:
                fieldTypeEnumType = FieldType.CHECK_BOX_FIELD;
                break;
            case 13:
                fieldTypeEnumType = FieldType.DEPARTMENT;
                break;
            case 14:
                fieldTypeEnumType = FieldType.SMS_VERIFICATION_FIELD;
                break;
            case 15:
                fieldTypeEnumType = FieldType.PIN;
                break;
            case 16:
                fieldTypeEnumType = FieldType.TEXT_VIEW_FILD;
                break;
            default:
                break;
        }

        return fieldTypeEnumType;
    }
}
