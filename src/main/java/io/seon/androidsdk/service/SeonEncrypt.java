/*
 * Encrypts request bodies through the native JNIHandler under a fresh random 16-byte IV and
 * returns Base64.
 */
package io.seon.androidsdk.service;

import android.content.Context;
import android.util.Base64;

import java.security.SecureRandom;

class SeonEncrypt {
    private final Context    context;
    private final JNIHandler jniHandler  = new JNIHandler();

    SeonEncrypt(Context context) {
        this.context = context;
    }

    static byte[] generateIv() {
        SecureRandom random = new SecureRandom();
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        return iv;
    }

    /**
     * The caller must send the same iv with the result; msg uses the platform default charset and
     * the output has no line breaks.
     */
    byte[] encrypt(String msg, byte[] iv) {
        byte[] plaintext = msg.getBytes();
        byte[] ciphertext = jniHandler.encrypt(context, plaintext, plaintext.length, iv, 1);
        return Base64.encode(ciphertext, Base64.NO_WRAP);
    }
}
