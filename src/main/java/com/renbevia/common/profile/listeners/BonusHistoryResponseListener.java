package com.renbevia.common.profile.listeners;

import com.renbevia.common.profile.model.BonusHistory;

import java.util.List;

/**
 * Callback receiving a list of BonusHistory entries on success, or a backend error message on
 * failure.
 */
public interface BonusHistoryResponseListener {
    void swarmSuccess(List<BonusHistory> bonusHistory);

    void swarmBackendError(String errorMessage);
}
