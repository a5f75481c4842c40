/*
 * Stateless static helpers for the registration code. They hash text as MD5 hex or a Base64
 * HmacSHA512 signature, convert dp to pixels, pick a random integer in a range, and read a local
 * IP address. The HMAC and IP helpers catch their own exceptions and return an empty string
 * instead of failing.
 */
package com.renbevia.common.registration.utils;

import android.content.Context;
import android.util.Base64;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * class to use as util methods such as generating MD5 and HMAC hashes, etc.
 **/

public class Utils {

    public static String getMd5(String password) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        messageDigest.reset();
        // getBytes() encodes with the platform default charset, so the same password gives the
        // same hash only when that charset matches.
        messageDigest.update(password.getBytes());
        byte[] resultByte = messageDigest.digest();
        // Signum 1 makes the digest read as a positive number, so toString(16) has no minus sign.
        // It does drop leading zero nibbles, which the loop adds back up to 32 characters. For
        // example, a digest starting with byte 0x0a yields 31 hex digits and gets one "0"
        // prefixed.
        BigInteger bigInt = new BigInteger(1, resultByte);
        String hashText = bigInt.toString(16);
        while (hashText.length() < 32) {
            hashText = "0" + hashText;
        }
        return hashText;

    }

    public static String getHMAC(String key, String data) {
        String result;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA512");
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes());
            // Base64.DEFAULT inserts line terminators, so the 88 characters from the 64-byte
            // SHA-512 MAC come back with line breaks in the string.
            result = Base64.encodeToString(rawHmac, Base64.DEFAULT);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when key setup or signing throws, for example on a null or empty key, so callers
        // get an empty string instead of an exception.
        return "";
    }

    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 16 dp at density 2.0 gives 32 px.
        return dp * density;
    }


    public static int getRandomNumber(int maxIN, int minIN) {

        Random rand = new Random();
        // nextInt(bound) returns 0 to bound minus one, so adding minIN makes both ends inclusive.
        // Note that the maximum is the first argument. For example, maxIN 10 and minIN 5 give
        // bound 6 and a result from 5 to 10. If maxIN is less than minIN, the bound is zero or
        // negative and nextInt throws IllegalArgumentException.
        return rand.nextInt((maxIN - minIN) + 1) + minIN;

    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            // Returns the first non-loopback address of the requested family, in enumeration
            // order. It returns an empty string if there is none or if the scan throws.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // Only IPv6 text contains a colon, so a colon-free address is taken as
                        // IPv4.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop IPv6 zone index suffix
                                // Example: "fe80::1%wlan0" becomes "FE80::1".
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }
}
