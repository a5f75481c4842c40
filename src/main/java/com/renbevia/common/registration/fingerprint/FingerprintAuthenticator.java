/*
 * Checks whether the device can use fingerprint authentication, and starts it by showing a
 * FingerprintAuthenticationDialogFragment on the caller's support fragment manager. Below API 23
 * the manager stays null and isFingerprintEnabled returns false.
 */
package com.renbevia.common.registration.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

public class FingerprintAuthenticator {

    private FingerprintManager fingerprintManager;
    public FingerprintAuthenticator(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }


    public boolean isFingerprintEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // True only when a FingerprintManager was obtained, hardware is detected and at least
            // one fingerprint is enrolled.
            return fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
        }
        return false;
    }


    public void authenticate(FragmentActivity activity, OnFingerprintAuthenticationListener onFingerprintAuthenticationListener) {
        // A new dialog is created on each call, and results come back through the listener passed
        // in.
        FingerprintAuthenticationDialogFragment fragment = new FingerprintAuthenticationDialogFragment();
        fragment.setOnFingerprintAuthenticationListener(onFingerprintAuthenticationListener);
        fragment.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * onAuthenticationCanceled is also sent when the user taps Cancel or the scan ends with an
     * error.
     */
    public interface OnFingerprintAuthenticationListener {
        void onAuthenticated();
        void onAuthenticationErrorCountReached();
        void onAuthenticationCanceled();
    }
}
