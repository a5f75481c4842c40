/*
 * Gives fragments one place to call navigation, locale and network-listener operations, each
 * forwarded unchanged to the hosting activity. onAttach casts the activity to BetCoCommunication
 * and stores it, so every helper works only after the fragment is attached; before that the field
 * is null. The two nested interfaces define callbacks for connectivity changes and back presses.
 */
package com.b.betcobasemodule.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.b.betcobasemodule.BetCoCommunication;

public abstract class BetCoBaseFragment extends Fragment {

    private BetCoCommunication betCoCommunication;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast with BetCoCommunicationException when the host does not implement
        // BetCoCommunication, rather than letting a later helper call fail on a null field.
        if (!(getActivity() instanceof BetCoCommunication))
            throw new BetCoCommunicationException();

        this.betCoCommunication = (BetCoCommunication)getActivity();
    }

    public void addFragment(@NonNull Fragment fragment, int container) {
        betCoCommunication.addFragment(fragment, container);
    }

    public void addFragment(@NonNull Fragment fragment, int container, @NonNull String name) {
        betCoCommunication.addFragment(fragment, container, name);
    }

    public void replaceFragment(@NonNull Fragment fragment, int container) {
        betCoCommunication.replaceFragment(fragment, container);
    }

    public void replaceFragment(@NonNull Fragment fragment, int container, @NonNull String name) {
        betCoCommunication.replaceFragment(fragment, container, name);
    }

    public void goBack() {
        betCoCommunication.goBack();
    }

    public String getLocalePref() {
        return betCoCommunication.getLocalePref();
    }

    public String getSwarmLocale() {
        return betCoCommunication.getSwarmLocale();
    }

    public void setNewLocale(@NonNull String language, boolean recreate) {
        betCoCommunication.setNewLocale(language, recreate);
    }

    public String getStringLanguageByCountry(final String language, final String countryLanguage, final int stringId) {
        return betCoCommunication.getStringLanguageByCountry(language, countryLanguage, stringId);
    }

    public String getStringLanguageByCountry(final String locale, final int stringId) {
        return betCoCommunication.getStringLanguageByCountry(locale, stringId);
    }

    /**
     * Listener bookkeeping is done by the host activity; this class keeps no list of its own.
     */
    public void addNetworkStateChangeListener(NetworkStateChangeListener listener) {
        betCoCommunication.addNetworkStateChangeListener(listener);
    }

    public void removeNetworkStateChangeListener(NetworkStateChangeListener listener) {
        betCoCommunication.removeNetworkStateChangeListener(listener);
    }

    /**
     * Callback that receives the current connectivity state as a boolean, true when connected.
     */
    public interface NetworkStateChangeListener {
        void onNetworkStateChange(boolean isNetworkConnected);
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }
}
