/*
 * Hosts fingerprint authentication in a non-cancelable dialog and reports the outcome to an
 * OnFingerprintAuthenticationListener. On API 23 and above it builds a FingerprintUiHelper that
 * drives the icon and status text. Listening starts in onResume and stops in onPause. The helper's
 * Callback methods forward each result to the listener and then close the dialog. The Cancel
 * button also clears the stored "token" and "authToken" and turns off "auto_login_enable" in
 * shared preferences.
 */
package com.renbevia.common.registration.fingerprint;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renbevia.common.R;
import com.renbevia.common.utils.PreferenceUtil;

public class FingerprintAuthenticationDialogFragment extends DialogFragment implements FingerprintUiHelper.Callback {

    private Button mCancelButton;
    private View mFingerprintContent;
    private FingerprintAuthenticator.OnFingerprintAuthenticationListener onFingerprintAuthenticationListener;
    private Stage mStage = Stage.FINGERPRINT;
    private FingerprintUiHelper mFingerprintUiHelper;

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, "fingerprint");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the listener set on it, across configuration changes.
        setRetainInstance(true);
        if (Build.VERSION.SDK_INT >= 21) {
            setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        }
        // Back presses and outside touches do not close the dialog, so it ends only through Cancel
        // or a helper callback.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            // The no-title feature has to be requested before the dialog's content is added.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fingerprint_dialog_container_usercommon, container, false);
        mCancelButton = view.findViewById(R.id.cancel_button);
        mCancelButton.setOnClickListener(v -> {
            if (onFingerprintAuthenticationListener != null) {
                onFingerprintAuthenticationListener.onAuthenticationCanceled();
            }
            if (getActivity() != null) {
                PreferenceUtil.writeInSharedPref(getActivity(), "token", "");
                PreferenceUtil.writeInSharedPref(getActivity(), "authToken", "");
                PreferenceUtil.writeInSharedPref(getActivity(), "auto_login_enable", false);
            }
            dismiss();
        });

        mFingerprintContent = view.findViewById(R.id.fingerprint_container);
        // Below API 23 no helper is created, so the dialog shows but never listens; onResume and
        // onPause check for null.
        if (Build.VERSION.SDK_INT >= 23 && getContext() != null) {
            mFingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(getContext())
                    .build((ImageView) view.findViewById(R.id.fingerprint_icon),
                            (TextView) view.findViewById(R.id.fingerprint_status), this);
            updateStage();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listening restarts on every resume, so coming back to the activity starts a new scan.
        if (mStage == Stage.FINGERPRINT && mFingerprintUiHelper != null) {
            mFingerprintUiHelper.startListening();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // stopListening marks the cancellation as self-made, so the helper does not report it as
        // an error.
        if (mFingerprintUiHelper != null) {
            mFingerprintUiHelper.stopListening();
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    private void updateStage() {
        mCancelButton.setText(R.string.cancel);
        mFingerprintContent.setVisibility(View.VISIBLE);
    }

    public enum Stage {
        FINGERPRINT
    }

    public void setOnFingerprintAuthenticationListener(FingerprintAuthenticator.OnFingerprintAuthenticationListener onFingerprintAuthenticationListener) {
        this.onFingerprintAuthenticationListener = onFingerprintAuthenticationListener;
    }

    @Override
    public void onAuthenticated() {
        if (onFingerprintAuthenticationListener != null) {
            onFingerprintAuthenticationListener.onAuthenticated();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onError() {
        if (onFingerprintAuthenticationListener != null) {
            onFingerprintAuthenticationListener.onAuthenticationCanceled();
        }
        // Reached only through the helper's callback, so mFingerprintUiHelper is set here.
        mFingerprintUiHelper.stopListening();
        dismissAllowingStateLoss();
    }

    @Override
    public void onAuthenticationErrorCountReached() {
        if (onFingerprintAuthenticationListener != null) {
            onFingerprintAuthenticationListener.onAuthenticationErrorCountReached();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onAuthenticationCanceled() {
        if (onFingerprintAuthenticationListener != null) {
            onFingerprintAuthenticationListener.onAuthenticationCanceled();
        }
        mFingerprintUiHelper.stopListening();
        dismissAllowingStateLoss();
    }
}
