/*
 * Stand-in for the missing Crisp SDK string helper (the class that Crisp.java's obfuscated
 * im.crisp.client.internal.utils.l stands for): turns a string into a URL and checks e-mail
 * addresses and phone numbers with Android's own patterns.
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
}
