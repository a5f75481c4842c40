package com.renbevia.common.profile.listeners;

/**
 * Callback for a page change with id, title and two flags, for error text and for view creation.
 */
public interface OnViewChangeListener {

    void onPageChangeListener(int pageId, String title, boolean menuItem, boolean needToScroll);
    void showError(String error);
    void onViewCreated(boolean batsLogo);
}
