package com.renbevia.common.profile.listeners;

import com.renbevia.common.profile.model.LimitHistoryItem;

import java.util.List;

/**
 * Callback receiving a list of LimitHistoryItem entries on success, or a backend error message on
 * failure.
 */
public interface OnLimitHistoryListener {
    void swarmSuccess(List<LimitHistoryItem> items);
    void swarmBackendError(String errorMessage);
}
