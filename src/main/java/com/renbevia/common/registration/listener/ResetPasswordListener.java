/*
 * Password reset callbacks: success, showing a code input, and two error cases that each carry a
 * message.
 */
package com.renbevia.common.registration.listener;

public interface ResetPasswordListener {
    void passwordResetSuccessful();

    void showCodeInputEditText();

    void showError(String message);

    void wrongConfirmationCode(String message);
}
