/*
 * Static helpers for title-casing text, checking a granted permission and hex-encoding a SHA-256
 * digest.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class SeonUtil {

    /**
     * Upper-cases the first letter at the start or after any whitespace and leaves every other
     * character as it is, so "hello  (wORLD" becomes "Hello  (WORLD"; null or empty input is
     * returned unchanged.
     */
    static String toTitleCase(String givenString) {
        if (TextUtils.isEmpty(givenString)) {
            return givenString;
        }
        char[] arr = givenString.toCharArray();
        boolean capitaliseNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitaliseNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitaliseNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitaliseNext = true;
            }
            phrase += c;
        }
        return phrase;
    }


    static boolean hasPermission(Context c, String p) {
        return c.checkCallingOrSelfPermission(p)
               == PackageManager.PERMISSION_GRANTED;
    }

    static String sha256(String base) throws
            UnsupportedEncodingException,
            NoSuchAlgorithmException {
        String digestString;
        MessageDigest digest = MessageDigest.getInstance("SHA256");
        digest.reset();
        byte[] bs = digest.digest(base.getBytes("UTF-8"));
        StringBuilder hexString = new StringBuilder();
        for (byte b : bs) {
            // Adding 0x100 forces three hex digits, so dropping the first keeps a zero-padded
            // pair: byte 0x0a gives "10a", then "0a". The result is 64 lowercase hex characters.
            String s = Integer.toString((0xFF & b) + 0x100, 16).substring(1);
            hexString.append(s);
        }
        digestString = hexString.toString();
        return digestString;
    }
}
