/*
 * SMS verification callbacks: empty user name, send success, or send failure with a message.
 */
package com.renbevia.common.registration.listener;

public interface SmsVerificationListener {
    void onUserNameIsEmpty();
    void onSendSmsForVerificationSuccess();
    void onSendSmsForVerificationFailure(String message);
}
