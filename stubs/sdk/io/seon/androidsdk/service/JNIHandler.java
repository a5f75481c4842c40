/*
 * Stand-in for the missing SEON SDK class io.seon.androidsdk.service.JNIHandler.
 * THIS IS NOT SEON'S ENCRYPTION. The SDK's JNIHandler calls a native library that no served
 * package provides; this one is the identity: encrypt returns the first len bytes of the input
 * unchanged, whatever the iv and mode, so the fingerprint SeonEncrypt produces is plain Base64.
 */
package io.seon.androidsdk.service;

import android.content.Context;

import java.util.Arrays;

class JNIHandler {

    byte[] encrypt(Context context, byte[] input, int len, byte[] iv, int mode) {
        return Arrays.copyOf(input, len);
    }
}
