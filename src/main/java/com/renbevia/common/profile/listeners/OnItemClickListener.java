package com.renbevia.common.profile.listeners;

/**
 * Single callback that reports a clicked item by its String action id.
 */
public interface OnItemClickListener {
    void onItemClick(String actionId);
}
