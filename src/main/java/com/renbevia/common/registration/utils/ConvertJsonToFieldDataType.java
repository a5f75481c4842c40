/*
 * Converts between integer field-data-type codes and FieldDataType constants in both directions.
 * The forward switch handles codes 2 to 9 and 15 to 23, and returns NONE for anything else,
 * including 1 and 10 to 14. The reverse method knows only four constants and gives them the same
 * codes the forward switch uses, returning 0 for every other constant.
 */
package com.renbevia.common.registration.utils;

public class ConvertJsonToFieldDataType {
    /**
     * The NONE preset is the result for any unmatched code. For example, 19 returns
     * TERM_AND_CONDITIONS_WITH_PRIVACY_POLICY, while 12 returns NONE.
     */
    public static FieldDataType convertFieldDataType(int fieldDataType) {
        FieldDataType fieldDataTypeEnumType = FieldDataType.NONE;

        switch (fieldDataType) {
            case 2:
                fieldDataTypeEnumType = FieldDataType.PASSWORD;
                break;
            case 3:
                fieldDataTypeEnumType = FieldDataType.CONFIRM_PASSWORD;
                break;
            case 4:
                fieldDataTypeEnumType = FieldDataType.EMAIL;
                break;
            case 5:
                fieldDataTypeEnumType = FieldDataType.CONFIRM_EMAIl;
                break;
            case 6:
                fieldDataTypeEnumType = FieldDataType.ADJUSTMENT;
                break;
            case 7:
                fieldDataTypeEnumType = FieldDataType.TERMS_AND_CONDITION;
                break;
            case 8:
                fieldDataTypeEnumType = FieldDataType.PRIVACY_POLICY;
                break;
            case 9:
                fieldDataTypeEnumType = FieldDataType.GENDER;
                break;
            case 15:
                fieldDataTypeEnumType = FieldDataType.PIN;
                break;
            case 16:
                fieldDataTypeEnumType = FieldDataType.CONFIRM_PIN;
                break;
            case 17:
                fieldDataTypeEnumType = FieldDataType.PIN_PASSWORD;
                break;
            case 18:
                fieldDataTypeEnumType = FieldDataType.ADJUSTMENT_GROUP;
                break;
            case 19:
                fieldDataTypeEnumType = FieldDataType.TERM_AND_CONDITIONS_WITH_PRIVACY_POLICY;
                break;
            case 20:
                fieldDataTypeEnumType = FieldDataType.TERM_AND_CONDITIONS_WITH_PRIVACY_POLICY_KYC_COOKIE_POLICY;
                break;
            case 21:
                fieldDataTypeEnumType = FieldDataType.KYC;
                break;
            case 22:
                fieldDataTypeEnumType = FieldDataType.COOKIE_POLICY;
                break;
            case 23:
                fieldDataTypeEnumType = FieldDataType.FRANCE_LIMIT;
                break;
            default:
                break;
        }

        return fieldDataTypeEnumType;
    }


    /**
     * A round trip holds for only four constants. convertFieldDataType(8) gives PRIVACY_POLICY,
     * which maps back to 8. PASSWORD maps to 0, and 0 maps forward to NONE, not PASSWORD.
     */
    public static int convertFieldDataTypeValue(FieldDataType fieldDataType) {
        int fieldDataTypeValue = 0;

        // A null argument throws NullPointerException when the switch evaluates it, before any
        // case is tested.
        switch (fieldDataType) {
            case TERMS_AND_CONDITION:
                fieldDataTypeValue = 7;
                break;
            case PRIVACY_POLICY:
                fieldDataTypeValue = 8;
                break;
            case KYC:
                fieldDataTypeValue = 21;
                break;
            case COOKIE_POLICY:
                fieldDataTypeValue = 22;
                break;
            default:
                break;
        }

        return fieldDataTypeValue;
    }

}
