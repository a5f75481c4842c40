/*
 * Adds or replaces a fragment in a container view of an activity, using the back-stack name also
 * as the fragment tag. Each call builds and commits its own transaction, and get creates a new
 * wrapper every time.
 */
package com.b.betcoutilsmodule.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentUtil {
    private final FragmentActivity activity;

    private FragmentUtil(FragmentActivity activity) {
        this.activity = activity;
    }

    public static FragmentUtil get(FragmentActivity activity) {
        return new FragmentUtil(activity);
    }

    public void addFragment(Fragment fragment, String backStackName, boolean addToBackStack, int containerId) {
        commit(activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment, backStackName), backStackName, addToBackStack);
    }

    public void replaceFragment(Fragment fragment, String backStackName, boolean addToBackStack, int containerId) {
        commit(activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, backStackName), backStackName, addToBackStack);
    }

    private void commit(FragmentTransaction transaction, String backStackName, boolean addToBackStack) {
        if (addToBackStack) {
            transaction.addToBackStack(backStackName);
        }
        // commitAllowingStateLoss also works after the activity has saved its state, but the
        // change is lost if that saved state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
