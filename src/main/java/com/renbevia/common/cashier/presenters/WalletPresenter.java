/*
 * Presenter for the wallet page. Its constructor creates a WalletManager for the "wallet" page
 * taken from the base presenter, passes itself and the listeners to it, and builds the page at
 * once. When the manager reports the pages created, the view-change listener is told with false;
 * page changes and errors are ignored.
 */
package com.renbevia.common.cashier.presenters;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.cashier.interfaces.OnBackPressedListener;
import com.renbevia.common.cashier.managers.WalletManager;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.view.viewBuilder.Page;

import java.util.List;

public class WalletPresenter extends BaseCashierPresenter {

    /**
     * Name used to fetch this presenter's page through getCurrentPage.
     */
    private final String PAGE_NAME_WALLET = "wallet";

    private OnViewChangeListener viewChangeListener;

    public WalletPresenter(Context context,
                           OnViewChangeListener viewChangeListener,
                           PageValidListener pageValidListener,
                           OnItemClickListener onItemClickListener,
                           ActionClickListener actionClickListener,
                           OnBackPressedListener onBackPressedListener,
                           SwarmSocketListener swarmSocketListener,
                           LoaderStartStopListener loaderStartStopListener) {
        this.viewChangeListener = viewChangeListener;

        // pageManager is inherited. buildPage is called in the constructor after
        // viewChangeListener is assigned, so callbacks fired during the build can already reach
        // the listener.
        this.pageManager = new WalletManager(getCurrentPage(PAGE_NAME_WALLET),
                context,
                this,
                pageValidListener,
                onItemClickListener,
                actionClickListener,
                onBackPressedListener,
                swarmSocketListener,
                loaderStartStopListener);
        pageManager.buildPage();
    }

    @Override
    public void onPagesCreated(List<Page> pages) {
        if (viewChangeListener != null) {
            viewChangeListener.onViewCreated(false);
        }
    }

    @Override
    public void onPageChanged(int newPageIndex, String pageTitle, boolean isFirstPage, boolean isLastPage) {
    }

    @Override
    public void showError(String error) {

    }
}
