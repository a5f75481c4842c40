/*
 * Callbacks for enabling the authenticator, with a code, or disabling it; both carry a lock flag.
 */
package com.renbevia.common.twofactorauthenticator.listener;

public interface TwoFactorAuthenticatorSwitchListener {
    void updateAuthenticatorEnableData(String authenticatorCode, boolean isLock);
    void updateAuthenticatorDisableData(boolean isLock);
}
