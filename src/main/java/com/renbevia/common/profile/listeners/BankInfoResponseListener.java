package com.renbevia.common.profile.listeners;

import com.renbevia.common.cashier.model.UserBankInfo;

/**
 * Callback receiving a UserBankInfo on success, or a backend error message otherwise.
 */
public interface BankInfoResponseListener {
    void swarmSuccess(UserBankInfo response);

    void swarmBackendError(String errorMessage);
}
