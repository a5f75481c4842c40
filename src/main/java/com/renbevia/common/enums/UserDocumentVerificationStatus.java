/*
 * Verification result codes 0 to 9; 6 and 9 repeat the names of 5 and 8 with a trailing
 * underscore.
 */
package com.renbevia.common.enums;

public @interface UserDocumentVerificationStatus {
    int statusNotChecked = 0;
    int statusWrong = 1;
    int statusFalsified = 2;
    int statusUnreadable = 3;
    int statusUnacceptable = 4;
    int statusInconsistent = 5;
    int statusInconsistent_ = 6;
    int statusInvalid = 7;
    int statusVerified = 8;
    int statusVerified_ = 9;
}
