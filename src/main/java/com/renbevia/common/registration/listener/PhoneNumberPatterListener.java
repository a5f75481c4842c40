/*
 * Pair of no-argument callbacks, one for a phone number pattern judged valid and one for invalid.
 */
package com.renbevia.common.registration.listener;

public interface PhoneNumberPatterListener {
    void onValidPhoneNumberPattern();

    void onInValidPhoneNumberPattern();
}
