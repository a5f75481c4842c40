package com.renbevia.utils.string;

public final class FirstLetterUpperCase {

    /**
     * @return the text with its first letter in upper case (english -> English)
     */
    public static String getString(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // toUpperCase uses the default locale, so the result can vary with the device language.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
