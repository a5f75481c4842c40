/*
 * Base fragment that keeps its host activity, cast to T, and forwards loader, keyboard,
 * back-press, sign-in and listener calls to it. The host is stored in onAttach, so every
 * forwarding method needs the fragment to be attached. Before that, betActivity is null and these
 * calls throw NullPointerException.
 */
package com.renbevia.fragments.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.renbevia.base.Backable;
import com.renbevia.base.BaseCasinoAppActivity;
import com.renbevia.base.OnConfigurationChangeListener;
import com.renbevia.base.OnKeyPressedListener;

public abstract class BaseFragment<T extends BaseCasinoAppActivity> extends BetCoBaseFragment {

    private T betActivity;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast to T is unchecked. At runtime it only checks BaseCasinoAppActivity, so a host
        // of another T subtype fails later, where a T-specific member is used.
        this.betActivity = (T) getActivity();
    }

    /**
     * Null until onAttach has run.
     */
    public T getBetActivity() {
        return betActivity;
    }

    public void showLoader() {
        betActivity.showLoader();
    }

    public void hideLoader() {
        betActivity.hideLoader();
    }

    public void hideKeyboard() {
        betActivity.hideKeyboard();
    }

    public void setOnBackPressedListener(Backable onBackPressedListener) {
        betActivity.setOnBackPressedListener(onBackPressedListener);
    }

    public void signIn(Activity activity, boolean closeActivity) {
        betActivity.signIn(activity, closeActivity);
    }

    public boolean isLandscapeOrientation() {
        return betActivity.isLandscapeOrientation();
    }

    public void finishBetActivity() {
        betActivity.finishBetActivity();
    }

    /**
     * Generic null test for any reference.
     */
    public <V> boolean isNull(V object) {
        return object == null;
    }

    public void addOnKeyPressedListener(OnKeyPressedListener onKeyPressedListener) {
        betActivity.addOnKeyPressedListener(onKeyPressedListener);
    }

    public void removeOnKeyPressedListener(OnKeyPressedListener onKeyPressedListener) {
        betActivity.removeOnKeyPressedListener(onKeyPressedListener);
    }

    public void addOnConfigurationChangeListener(OnConfigurationChangeListener onConfigurationChangeListener) {
        betActivity.addOnConfigurationChangeListener(onConfigurationChangeListener);
    }

    public void removeConfigurationChangeListener(OnConfigurationChangeListener onConfigurationChangeListener) {
        betActivity.removeConfigurationChangeListener(onConfigurationChangeListener);
    }
}
