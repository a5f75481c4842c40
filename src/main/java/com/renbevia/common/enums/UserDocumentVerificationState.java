/*
 * Verification progress codes for a document; the values are sparse and skip 1, 2 and 9.
 */
package com.renbevia.common.enums;

public @interface UserDocumentVerificationState {
    int stateCreated = 0;
    int stateError = 3;
    int stateExpired = 4;
    int stateWaitingClient = 5;
    int stateClientResponded = 6;
    int stateWaitingProvider = 7;
    int stateProviderResponded = 8;
    int stateVerified = 10;
}
