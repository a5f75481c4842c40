/*
 * Builds the cashier deposit page from the deposit entry of the cashier configuration, and tells
 * the view listener once the manager reports its pages created. The constructor stores the
 * listener, creates a DepositManager with this presenter as its callback, and starts the build at
 * once.
 */
package com.renbevia.common.cashier.presenters;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.managers.DepositManager;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.view.viewBuilder.Page;

import java.util.List;

public class DepositPresenter extends BaseCashierPresenter {

    /**
     * Key of the deposit sub-object inside the cashier configuration section.
     */
    private final String PAGE_NAME_DEPOSIT = "deposit";
    private OnViewChangeListener viewChangeListener;

    public DepositPresenter(Context context,
                            OnViewChangeListener viewChangeListener,
                            PageValidListener pageValidListener,
                            OnItemClickListener onItemClickListener,
                            ActionClickListener actionClickListener
    ) {
        // The listener is stored before buildPage runs, so it is already in place if the manager
        // reports its pages during that call.
        this.viewChangeListener = viewChangeListener;
        pageManager = new DepositManager(getCurrentPage(PAGE_NAME_DEPOSIT), context,
                this, pageValidListener, onItemClickListener, actionClickListener);
        pageManager.buildPage();
    }

    @Override
    public void onPageChanged(int index, String id, boolean valid, boolean requested) {

    }

    @Override
    public void onPagesCreated(List<Page> pageList) {
        // The view listener may be null, and the creation notice is then dropped.
        if (viewChangeListener != null) {
            viewChangeListener.onViewCreated(false);
        }
    }

    @Override
    public void showError(String message) {

    }
}
