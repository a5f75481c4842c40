/*
 * Presenter for the withdraw screen. The constructor hands the page looked up by the name
 * "withdraw" to a WithdrawManager, together with the supplied listeners and itself, and then
 * builds that page at once. When pages are created, it tells the view listener, passing false.
 */
package com.renbevia.common.cashier.presenters;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.managers.WithdrawManager;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.view.viewBuilder.Page;

import java.util.List;

public class WithdrawPresenter extends BaseCashierPresenter {

    private OnViewChangeListener viewChangeListener;
    private final String PAGE_NAME_WITHDRAW = "withdraw";

    public WithdrawPresenter(Context context, OnViewChangeListener viewChangeListener,
                             PageValidListener pageValidListener,
                             OnItemClickListener onItemClickListener,
                             ActionClickListener actionClickListener) {
        // Stored before the manager is created and built, so it is already set if page creation
        // reports back during the constructor.
        this.viewChangeListener = viewChangeListener;
        pageManager = new WithdrawManager(getCurrentPage(PAGE_NAME_WITHDRAW),
                context, this, pageValidListener, onItemClickListener, actionClickListener);
        pageManager.buildPage();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onPageChanged(int pageNum, String pageName, boolean userInputValid, boolean hasAdditionalSteps) {

    }

    @Override
    public void onPagesCreated(List<Page> pageList) {
        // The listener may be passed as null to the constructor, and then page creation is not
        // reported.
        if (viewChangeListener != null)
            viewChangeListener.onViewCreated(false);
    }
}
