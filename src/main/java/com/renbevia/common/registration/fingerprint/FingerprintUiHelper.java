/*
 * Runs a fingerprint scan through FingerprintManager, shows its progress in an icon and a status
 * text, and passes outcomes to a Callback. startListening starts a scan with a new
 * CancellationSignal. stopListening cancels it and sets mSelfCancelled so the resulting error is
 * ignored. Errors and help messages show a "try again" state that reverts after 1.8 seconds.
 * Success reaches the callback after 1.3 seconds and fatal errors after 2.3 seconds, so the
 * message can be read first. Instances come from FingerprintUiHelperBuilder, which fetches the
 * manager from a Context.
 */
package com.renbevia.common.registration.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renbevia.common.R;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    private static final int FINGERPRINT_AUTHENTICATION_BLOCKED_MSG_ID = 9004;
    private static final int FINGERPRINT_OPERATION_CANCELED = 10;
    private static final long ERROR_TIMEOUT_MILLIS = 1_800L;
    private static final long FATAL_ERROR_TIMEOUT_MILLIS = 2_300L;
    private static final long SUCCESS_DELAY_MILLIS = 1_300L;
    private static final int MAX_AUTHENTICATION_ERRORS_COUNT = 3;

    private final FingerprintManager mFingerprintManager;
    private final ImageView mIcon;
    private final TextView mErrorTextView;

    private final Callback mCallback;
    private CancellationSignal mCancellationSignal;

    private boolean mSelfCancelled;
    /**
     * Counts failed matches across every scan of this instance; nothing here resets it.
     */
    private int authenticationErrorCount = 0;

    private Context context;
    private FingerprintUiHelper(FingerprintManager fingerprintManager,
                                ImageView icon, TextView errorTextView, Callback callback, Context context) {
        mFingerprintManager = fingerprintManager;
        mIcon = icon;
        mErrorTextView = errorTextView;
        mCallback = callback;
        this.context = context;
    }


    private boolean isFingerprintAuthAvailable() {
        return mFingerprintManager != null && mFingerprintManager.isHardwareDetected() && mFingerprintManager.hasEnrolledFingerprints();
    }

    public void startListening() {

        // Returns without touching the icon when hardware or enrolled fingerprints are missing, so
        // no callback will follow.
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        mCancellationSignal = new CancellationSignal();
        mSelfCancelled = false;
        if (mFingerprintManager != null) {
            // No CryptoObject is passed, so success only confirms a matching enrolled fingerprint.
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, this, null);
        }
        mIcon.setImageResource(R.drawable.ic_fingerprint_usercommon);
    }

    public void stopListening() {
        if (mCancellationSignal != null) {
            // Set before cancel so that the error reported for this cancellation is ignored in
            // onAuthenticationError.
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Any error arriving after a self-made cancel is dropped.
        if (!mSelfCancelled) {
            // Any other error code shows the error state, then calls onError after 2300 ms, which
            // closes the dialog.
            if (errMsgId != FINGERPRINT_OPERATION_CANCELED) {
                showError(errString);
                mIcon.postDelayed(mCallback::onError, FATAL_ERROR_TIMEOUT_MILLIS);
            } else {
                // Reports the cancel once and sets mSelfCancelled so later errors from this scan
                // are dropped.
                mCallback.onAuthenticationCanceled();
                mSelfCancelled = true;
            }
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // An id equal to FINGERPRINT_AUTHENTICATION_BLOCKED_MSG_ID reports the error limit at
        // once; any other help id only shows the try-again state.
        if (helpMsgId == FINGERPRINT_AUTHENTICATION_BLOCKED_MSG_ID) {
            mCallback.onAuthenticationErrorCountReached();
        } else {
            showError(helpString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        authenticationErrorCount++;
        // The test is strictly greater than 3, so failures one to three show the error and the
        // fourth reports the limit.
        if (authenticationErrorCount > MAX_AUTHENTICATION_ERRORS_COUNT) {
            mCallback.onAuthenticationErrorCountReached();
        } else {
            showError("FingerPrint not recognized");
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Removing the pending reset stops it from replacing the success text and icon within the
        // next 1.8 seconds.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mIcon.setImageResource(R.drawable.ic_success_usercommon);
        mErrorTextView.setTextColor(ContextCompat.getColor(mErrorTextView.getContext(), R.color.white_or_black));
        mErrorTextView.setText(context.getString(R.string.success_key));
        // Posted on the icon view, so the callback runs on the UI thread after 1300 ms.
        mIcon.postDelayed(mCallback::onAuthenticated, SUCCESS_DELAY_MILLIS);
    }

    private void showError(CharSequence error) {
        mIcon.setImageResource(R.drawable.ic_error_usercommon);
        mErrorTextView.setText(context.getString(R.string.try_again_key));
        mErrorTextView.setTextColor(ContextCompat.getColor(mErrorTextView.getContext(), R.color.white_or_black));
        // Cancels any earlier reset so the 1800 ms timer restarts from the latest error.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
    }

    /**
     * Restores the prompt text and the fingerprint icon once an error state times out.
     */
    private Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setTextColor(ContextCompat.getColor(mErrorTextView.getContext(), R.color.white_or_black));
            mErrorTextView.setText(context.getString(R.string.fingerprint_authentication_key));
            mIcon.setImageResource(R.drawable.ic_fingerprint_usercommon);
        }
    };

    public interface Callback {

        void onAuthenticated();

        void onError();

        void onAuthenticationErrorCountReached();

        void onAuthenticationCanceled();
    }

    public static class FingerprintUiHelperBuilder {
        private final FingerprintManager mFingerPrintManager;
        private Context context;
        FingerprintUiHelperBuilder(Context context) {
            // FINGERPRINT_SERVICE exists from API 23, which matches the class's TargetApi.
            mFingerPrintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            this.context = context;
        }


        public FingerprintUiHelper build(ImageView icon, TextView errorTextView, Callback callback) {
            return new FingerprintUiHelper(mFingerPrintManager, icon, errorTextView, callback, context);
        }
    }
}
