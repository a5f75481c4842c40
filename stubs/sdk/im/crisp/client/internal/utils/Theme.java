/*
 * Stand-in for the missing Crisp SDK class im.crisp.client.internal.utils.Theme: the chatbox's
 * colours. Which colour the website picks is not known in this build, so ThemeColor is one fixed
 * grey; getShade600() is its darker shade (ImageCache's avatar placeholder background).
 */
package im.crisp.client.internal.utils;

public final class Theme {

    private Theme() {
    }

    public static final class ThemeColor {

        private static final ThemeColor DEFAULT = new ThemeColor(0xFF757575);

        private final int shade600;

        private ThemeColor(int shade600) {
            this.shade600 = shade600;
        }

        public static ThemeColor getThemeColor() {
            return DEFAULT;
        }

        public int getShade600() {
            return shade600;
        }
    }
}
