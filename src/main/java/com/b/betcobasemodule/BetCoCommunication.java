/*
 * Contract through which fragments reach their host activity for navigation, network-state
 * listener registration and locale strings. BetCoBaseActivity implements it by delegating to
 * FragmentUtil, the FragmentManager and the locale base class.
 */
package com.b.betcobasemodule;

import androidx.fragment.app.Fragment;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;

public interface BetCoCommunication {
    void addFragment(Fragment fragment, int container);

    void addFragment(Fragment fragment, int container, String backStackName);

    void replaceFragment(Fragment fragment, int container);

    void replaceFragment(Fragment fragment, int container, String backStackName);

    void goBack();

    /**
     * Listeners receive onNetworkStateChange(true or false) until removed.
     */
    void addNetworkStateChangeListener(BetCoBaseFragment.NetworkStateChangeListener networkStateChangeListener);

    void removeNetworkStateChangeListener(BetCoBaseFragment.NetworkStateChangeListener networkStateChangeListener);

    String getLocalePref();

    String getSwarmLocale();

    void setNewLocale(String country, boolean init);

    String getStringLanguageByCountry(String country, String language, int res);

    String getStringLanguageByCountry(String language, int res);
}
