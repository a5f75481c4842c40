/*
 * Builds the time out page from the "time_out" page config and passes its events on to the view.
 * The constructor gives the context and every listener to a TimeOutPageManager and builds the page
 * right away, keeping only the view listener for itself. The three callbacks forward to that
 * listener, and each is skipped when the listener is null.
 */
package com.renbevia.common.profile.presenters;

import android.content.Context;

import com.renbevia.common.cashier.interfaces.LoaderStartStopListener;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.profile.managers.TimeOutPageManager;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.registration.view.viewBuilder.Page;

import java.util.List;

public class TimeOutPresenter extends BaseProfilePresenter{
    private OnViewChangeListener viewChangeListener;
    private final String PAGE_NAME_TIME_OUT = "time_out";

    /**
     * The context and the validation, click, socket and loader listeners are held only by
     * TimeOutPageManager, so page-driven requests report through them directly.
     */
    public TimeOutPresenter(Context context, OnViewChangeListener viewChangeListener, PageValidListener pageValidListener, OnItemClickListener onItemClickListener, SwarmSocketListener swarmSocketListener, LoaderStartStopListener loaderStartStopListener) {
        this.viewChangeListener = viewChangeListener;
        pageManager = new TimeOutPageManager(getCurrentPage(PAGE_NAME_TIME_OUT), context, this, pageValidListener, onItemClickListener, swarmSocketListener, loaderStartStopListener);
        pageManager.buildPage();
    }

    @Override
    public void onPagesCreated(List<Page> pages) {
        if (viewChangeListener != null){
            // A missing is_action_btn_enabled key counts as false, so the action button starts
            // disabled unless the page config enables it.
            viewChangeListener.onViewCreated(getCurrentPage(PAGE_NAME_TIME_OUT).optBoolean("is_action_btn_enabled", false));
        }
    }

    @Override
    public void onPageChanged(int i, String text, boolean isTimerPage, boolean showActionButton) {
        if (viewChangeListener != null){
            viewChangeListener.onPageChangeListener(i, text, isTimerPage, showActionButton);
        }
    }

    @Override
    public void showError(String errMessage) {
        if (viewChangeListener != null){
            viewChangeListener.showError(errMessage);
        }
    }
}
