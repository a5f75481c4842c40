/*
 * Single-method callback that delivers one message string to its implementer.
 */
package com.renbevia.common.registration.listener;

public interface FieldsEqualityListener {
    void onFieldsIsEqual(String message);
}
