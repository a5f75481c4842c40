/*
 * Base host activity that fragments drive through BetCoCommunication. It handles fragment add,
 * replace and back navigation by delegating to FragmentUtil and the support FragmentManager. It
 * fans network state changes out to registered fragment listeners, and it exposes the inherited
 * locale methods. The fragment methods rely on fragmentUtil, which is set in onCreate, so they
 * must not be called before it.
 */
package com.b.betcobasemodule;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.b.betcobasemodule.fragments.BetCoBaseFragment;
import com.b.betcoutilsmodule.fragment.FragmentUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BetCoBaseActivity extends BetCoNetworkStateActivity implements BetCoCommunication {
    /**
     * A HashSet, so registering the same listener twice keeps one entry and notification order is
     * unspecified. Listeners must not add or remove themselves inside onNetworkStateChange,
     * because the set is being iterated then.
     */
    private Set<BetCoBaseFragment.NetworkStateChangeListener> networkStateChangeListeners = new HashSet<>();
    private FragmentUtil fragmentUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentUtil = FragmentUtil.get(this);
    }

    @Override
    public void addFragment(Fragment fragment, int container) {
        // Passes a null back-stack name; the overload below passes the caller's name instead.
        fragmentUtil.addFragment(fragment, null, true, container);
    }

    @Override
    public void addFragment(Fragment fragment, int container, String backStackName) {
        fragmentUtil.addFragment(fragment, backStackName, true, container);
    }

    @Override
    public void replaceFragment(Fragment fragment, int container) {
        fragmentUtil.replaceFragment(fragment, null, true, container);
    }

    @Override
    public void replaceFragment(Fragment fragment, int container, String backStackName) {
        fragmentUtil.replaceFragment(fragment, backStackName, true, container);
    }

    @Override
    public void goBack() {
        // Does nothing on an empty back stack. popBackStack is asynchronous, so the pop completes
        // after this returns.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void addNetworkStateChangeListener(BetCoBaseFragment.NetworkStateChangeListener networkStateChangeListener) {
        networkStateChangeListeners.add(networkStateChangeListener);
    }

    @Override
    public void removeNetworkStateChangeListener(BetCoBaseFragment.NetworkStateChangeListener networkStateChangeListener) {
        networkStateChangeListeners.remove(networkStateChangeListener);
    }

    /**
     * Called on connectivity changes; subclasses that override it must call super so fragments are
     * still notified.
     */
    @Override
    public void networkConnected() {
        for (BetCoBaseFragment.NetworkStateChangeListener networkStateChangeListener : networkStateChangeListeners) {
            networkStateChangeListener.onNetworkStateChange(true);
        }
    }

    @Override
    public void networkDisconnected() {
        for (BetCoBaseFragment.NetworkStateChangeListener networkStateChangeListener : networkStateChangeListeners) {
            networkStateChangeListener.onNetworkStateChange(false);
        }
    }

    /**
     * The locale methods below forward to BetCoLocaleActivity so that this class satisfies
     * BetCoCommunication.
     */
    @Override
    public String getLocalePref() {
        return super.getLocalePref();
    }

    @Override
    public String getSwarmLocale() {
        return super.getSwarmLocale();
    }

    @Override
    public void setNewLocale(String country, boolean recreate) {
        super.setNewLocale(country, recreate);
    }

    @Override
    public String getStringLanguageByCountry(String country, String language, int res) {
        return super.getStringLanguageByCountry(country, language, res);
    }

    @Override
    public String getStringLanguageByCountry(String language, int res) {
        return super.getStringLanguageByCountry(language, res);
    }

    @Override
    public void onBackPressed() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            // The last entry of getFragments is taken as the top fragment; an empty list gives
            // null, which fails the instanceof check and falls to the default.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            Fragment fragment = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
            // A listening fragment takes over back handling completely, so it must pop itself if
            // it wants to leave.
            if (fragment instanceof BetCoBaseFragment.OnBackPressedListener) {
                ((BetCoBaseFragment.OnBackPressedListener) fragment).onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
