package com.renbevia.common.profile.listeners;

/**
 * Callback that opens either the additional page, with an editing flag, or the personal page.
 */
public interface PersonalDetailsChangeListener {
    void openAdditionalPage(boolean editing);
    void openPersonalPage();
}
