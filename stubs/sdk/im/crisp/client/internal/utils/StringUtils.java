/*
 * Stand-in for the missing Crisp SDK string helper (the class that Crisp.java's obfuscated
 * im.crisp.client.internal.utils.l stands for, and the copy's StringFormatter): turns a string
 * into a URL, checks e-mail addresses and phone numbers with Android's own patterns, formats a
 * chat text (its smileys) and normalizes a URL for comparison.
 */
package im.crisp.client.internal.utils;

import android.util.Patterns;

import java.net.MalformedURLException;
import java.net.URL;

public final class StringUtils {

    private StringUtils() {
    }

    /** The URL the string spells, or null if it is not one. */
    public static URL toUrl(String urlString) {
        if (urlString == null) {
            return null;
        }
        try {
            return new URL(urlString);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isPhoneValid(String phone) {
        return phone != null && Patterns.PHONE.matcher(phone).matches();
    }

    /** A chat text as shown: its smiley codes as smileys. */
    public static CharSequence formatText(String text) {
        return SmileyProvider.getSmiledString(text);
    }

    /** The URL without its fragment and trailing slash. */
    public static String normalizeUrl(String url) {
        int hash = url.indexOf('#');
        String normalized = hash >= 0 ? url.substring(0, hash) : url;
        return normalized.endsWith("/") ? normalized.substring(0, normalized.length() - 1) : normalized;
    }
}
