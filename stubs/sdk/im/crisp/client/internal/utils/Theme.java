/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.utils.Theme (and the theme
 * getter that ChatActivity's obfuscated im.crisp.client.internal.utils.m stands for): the
 * chatbox's styles and colours. Which colour the website picks is not known in this build, so
 * ThemeColor is one fixed grey: getRegular() for buttons and tabs, getShade600() its darker shade
 * (separators, ImageCache's avatar placeholder background).
 */
package im.crisp.client.internal.utils;

import im.crisp.client.R;

public final class Theme {

    private Theme() {
    }

    /** The chat screen's theme. */
    public static int getActivityStyle() {
        return R.style.CrispTheme;
    }

    /** The theme of the chat's full-screen dialogs (helpdesk search). */
    public static int getDialogStyle() {
        return R.style.CrispTheme_Dialog;
    }

    public static final class ThemeColor {

        private static final ThemeColor DEFAULT = new ThemeColor(0xFF9E9E9E, 0xFF757575);

        private final int regular;
        private final int shade600;

        private ThemeColor(int regular, int shade600) {
            this.regular = regular;
            this.shade600 = shade600;
        }

        public static ThemeColor getThemeColor() {
            return DEFAULT;
        }

        public int getRegular() {
            return regular;
        }

        public int getShade600() {
            return shade600;
        }
    }
}
