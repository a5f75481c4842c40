/*
 * Groups unrelated static helpers: hashing and signing strings, converting screen units, picking
 * random numbers, finding a local IP address, checking regexes, hiding the keyboard, formatting
 * dates and looking up string resources by name. None of them keeps state between calls.
 */
package com.renbevia.common.utils;

import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    public static final String MAIL_VALIDATION_PATTERN = "^[a-zA-Z0-9._%+-]+@[a-z0-9.-]+.[a-z]{2,6}$";


    public static String getMd5(String in) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.reset();
        // The bytes come from the platform default charset, so the hash of non-ASCII text depends
        // on that charset.
        digest.update(in.getBytes());
        byte[] bytes = digest.digest();
        // BigInteger drops leading zeros, so a digest that starts with 0x0f prints as 31 hex
        // digits; the loop pads it on the left to the full 32.
        String result = new BigInteger(1, bytes).toString(16);
        while (result.length() < 32) {
            result = "0" + result;
        }
        return result;
    }

    public static String getHMAC(String key, String data) {
        String data64 = "";
        try {
            String hmacKey = key;
            SecretKeySpec hmacKeyObj = new SecretKeySpec(hmacKey.getBytes(), "HmacSHA512");
            Mac m = Mac.getInstance("HmacSHA512");
            m.init(hmacKeyObj);
            // Base64.DEFAULT wraps lines and ends with a newline, so the 64-byte SHA-512 MAC comes
            // back as 88 characters plus line breaks. Any exception leaves the empty string as the
            // result.
            data64 = Base64.encodeToString(m.doFinal(data.getBytes()), Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data64;
    }


    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 16 dp on a screen with density 2.0 gives 32 px.
        return valueInDp * metrics.density;
    }


    public static int getRandomNumber(int max, int min) {
        // Both bounds are inclusive: with max 5 and min 3, nextInt(3) gives 0 to 2, and adding 3
        // gives 3 to 5. max must be at least min, otherwise the bound is not positive and nextInt
        // throws.
        return (new Random()).nextInt(max - min + 1) + min;

    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // An address counts as IPv6 when its text contains a colon.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%');
                                // Cuts off the zone suffix after '%' and uppercases the rest, so
                                // "fe80::1%wlan0" becomes "FE80::1".
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no non-loopback address of the requested family exists or when enumerating
        // the interfaces threw.
        return "";
    }


    public static boolean isStringValid(String inputString, String regexPattern) {
        // matches() needs the whole input to fit the pattern, not just a substring; the pattern is
        // compiled again on every call.
        Pattern pattern = Pattern.compile(regexPattern);
        Matcher matcher = pattern.matcher(inputString);
        return matcher.matches();
    }

    public static void closeKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Without a view there is no window token to hide against, so nothing happens.
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static String formatDate(Long date) {

        // The argument is in seconds: 86400 becomes 86400000 ms and shows as "02 Jan 00:00" when
        // the default zone is UTC. The month name follows the default locale, and a null argument
        // fails when it is unboxed.
        Date d = new Date(date * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(d);
    }

    public static String getStringByIdentifier(Context context, String translateResponse) {
        int stringResourceId = context.getResources().getIdentifier(translateResponse, "string", context.getPackageName());
        // getIdentifier returns 0 when no string resource has that name; in that case a single
        // space is returned instead of null.
        if (stringResourceId > 0) {
            return context.getString(stringResourceId);
        } else {
            return " ";
        }
    }
}
