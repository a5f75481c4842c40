/*
 * Shows the casino cashier tab, which holds two child fragments (the cashier view and an empty
 * placeholder) and keeps one of them visible depending on whether the user is logged in to the
 * casino. onCreate registers this fragment with the base class for page updates and view-pager
 * updates, and both callbacks run the same show/hide toggle. The child references are looked up in
 * onActivityCreated, so the toggle depends on that step having run first. The user menu item opens
 * the account screen as a dialog, and when that screen detaches the toolbar title is set back to
 * the tabs title.
 */
package com.renbevia.fragments.cashier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renbevia.R;
import com.renbevia.common.UserCommonManager;
import com.renbevia.common.commonModel.UserCommonType;
import com.renbevia.enums.CasinoPageType;
import com.renbevia.fragments.account.AccountFragment;
import com.renbevia.fragments.base.CasinoBaseFragment;
import com.renbevia.listeners.OnFragmentDetachListener;

public final class CashierCasinoFragment extends CasinoBaseFragment
        implements OnFragmentDetachListener, CasinoBaseFragment.OnPageUpdateListener,
    CasinoBaseFragment.OnViewPagerUpdateListener {

    /** Manage cashier fragment.*/
    private Fragment frCashier;

    /**
     * Placeholder child shown in place of the cashier while the user is not logged in to the
     * casino; it stays null until onActivityCreated looks it up.
     */
    private Fragment frEmptyView;

    public CashierCasinoFragment() { }

    public static CashierCasinoFragment newInstance() {
        return new CashierCasinoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setOnPageUpdateListener(this);
        setDisplayHomeAsUpEnabled(false);
        setOnViewPagerUpdateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        setToolbarTitle(CasinoPageType.TABS);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_cashier_game, container, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu is cleared before inflating so that items from another page's menu are not
        // kept; filter and search are then hidden, leaving the user item as the only action on
        // this page.
        menu.clear();
        inflater.inflate(R.menu.menu_casino_fragment, menu);
        menu.findItem(R.id.filter_casino).setVisible(false);
        menu.findItem(R.id.search).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();
        // The action bar and view pager are hidden before the account dialog is added. This
        // fragment is passed as the account screen's detach listener, so onFragmentDetached
        // restores the title. Returning true marks the event as handled.
        if (id == R.id.user) {
            hideActionBar();
            hideViewPager(true);
            addFragmentAsDialog(AccountFragment.newInstance(this), true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both children are found by container id in the child fragment manager; showFragment and
        // hideFragment dereference these fields without a null check.
        frCashier = getChildFragmentManager().findFragmentById(R.id.fr_cashier);
        frEmptyView = getChildFragmentManager().findFragmentById(R.id.fr_empty_view);
    }

    /**
     * Manage cashier fragment and empty fragment.
     */
    private void manageFragmentsAndSetToolbarTitle() {
        // Returns early when the fragment has no activity, because the login check needs one.
        if (getActivity() == null) {
            return;
        }
        if (UserCommonManager.isUserLogeIn(getActivity(), UserCommonType.Casino)) {
            showFragment(frCashier);
            hideFragment(frEmptyView);
        } else {
            showFragment(frEmptyView);
            hideFragment(frCashier);
        }
    }

    private void showFragment(Fragment fragment) {
        // A transaction is committed only when the visibility actually changes, so repeated
        // updates commit nothing; commitAllowingStateLoss lets it run even after state has been
        // saved.
        if (fragment.isAdded() && fragment.isHidden()) {
            getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    private void hideFragment(Fragment fragment) {
        // Same guard as showFragment: fragments that are not added, or are already hidden, are
        // left alone.
        if (fragment.isAdded() && !fragment.isHidden()) {
            getChildFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onFragmentDetached(String tag) {
        setToolbarTitle(CasinoPageType.TABS);
    }

    /**
     * Page updates and view-pager updates are handled identically: both re-run the login-based
     * toggle.
     */
    @Override
    public void onUpdate() {
        manageFragmentsAndSetToolbarTitle();
    }

    @Override
    public void onFragmentUpdate() {
        manageFragmentsAndSetToolbarTitle();
    }
}
