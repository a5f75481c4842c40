/*
 * Callback for a self-exclusion request: success, or failure with an error text.
 */
package com.renbevia.fragments.casino.listeners;

public interface OnPanicButtonClickListener {
    void selfExclusionSuccess();

    void selfExclusionFailed(String error);
}
