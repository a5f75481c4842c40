/*
 * Shows the balance history screen. onCreate builds the page, starts the loader and has
 * HistoryPresenter fetch the filter types, passing the activity itself as each listener argument.
 * When the presenter reports that its view is created, the calendar button opens a CustomCalendar
 * dialog on the current date range, and confirming it reloads history for the picked dates. Filter
 * types that arrive through setBetFilterList are cached and pushed to every
 * BalanceHistoryFilterCallback registered through setHistoryFilterCallback, whichever of the two
 * happens first.
 */
package com.renbevia.common.cashier.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.interfaces.ActionClickListener;
import com.renbevia.common.cashier.interfaces.BalanceHistoryFilterCallback;
import com.renbevia.common.cashier.interfaces.BalanceHistoryFilterResponseListener;
import com.renbevia.common.cashier.interfaces.OnBackPressedListener;
import com.renbevia.common.cashier.model.BalanceHistoryFilterItem;
import com.renbevia.common.cashier.presenters.HistoryPresenter;
import com.renbevia.common.cashier.views.CustomCalendar;
import com.renbevia.common.profile.listeners.OnItemClickListener;
import com.renbevia.common.profile.listeners.OnViewChangeListener;
import com.renbevia.common.profile.listeners.SwarmSocketListener;
import com.renbevia.common.registration.listener.PageValidListener;
import com.renbevia.common.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class HistoryActivity extends BaseCashierActivity implements OnViewChangeListener, PageValidListener, OnItemClickListener,
        ActionClickListener, SwarmSocketListener, OnBackPressedListener, BalanceHistoryFilterResponseListener{

    /**
     * Selected range bounds. Both stay null until the first calendar click fills them, and they
     * carry the last confirmed range into the next dialog.
     */
    private Calendar fromDate;
    private Calendar toDate;

    /**
     * Days added to today to get the default start date, so the first range spans seven calendar
     * days counting today.
     */
    public static final int CALENDAR_STARTING_RANGE = -6;
    /**
     * Callbacks that receive the filter types. Duplicates are kept, so a callback registered twice
     * is notified twice.
     */
    private List<BalanceHistoryFilterCallback> historyFilterCallback = new ArrayList<>();
    private List<BalanceHistoryFilterItem> filterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_usercommon);
        configureBackground();
        TextView pageTitle = findViewById(R.id.page_title);
        pageTitle.setText(getString(R.string.history));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        loader = findViewById(R.id.loader_lay);
        // The loader runs until swarmSuccess, swarmBackendError or filterFail stops it.
        startLoader();
        presenter = new HistoryPresenter(this, this, this, this, this, this, this);
        ((HistoryPresenter)presenter).getFilterTypes();

    }

    @Override
    public void onViewCreated(boolean isCreated) {
        findViewById(R.id.btn_calendar).setOnClickListener(v -> {

            // Only the first opening builds the default range; later openings show the last
            // confirmed dates.
            if (fromDate == null || toDate == null) {
                initCalendar();
            }

            // Only year, month and day are copied, so both dialog bounds start at midnight of
            // their days whatever time the stored calendars hold.
            CustomCalendar customCalendar = new CustomCalendar(
                    new GregorianCalendar(fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH), fromDate.get(Calendar.DATE)),
                    new GregorianCalendar(toDate.get(Calendar.YEAR), toDate.get(Calendar.MONTH), toDate.get(Calendar.DATE))
            );

            customCalendar.setDoneOnClickListener(view -> {
                // The confirmed bounds are stored before the request so the next opening of the
                // dialog shows the same range.
                fromDate = customCalendar.getFrom();
                toDate = customCalendar.getTo();
                customCalendar.dismiss();
                startLoader();
                ((HistoryPresenter)presenter).openSelectedHistory(customCalendar.getFrom(), customCalendar.getTo());
            });

            customCalendar.setCancelable(false);
            customCalendar.setCancelOnClickListener(view -> customCalendar.dismiss());
            customCalendar.show(getSupportFragmentManager(), "dialog");
        });
       findViewById(R.id.btn_filter).setOnClickListener(v -> {


       });


    }

    /**
     * Sets toDate to now and fromDate to the start of the day six days earlier. For example, on
     * the 15th at 14:30 the range runs from the 9th at 00:00:00 to the 15th at 14:30.
     */
    private void initCalendar() {
        toDate = Calendar.getInstance();
        fromDate = Calendar.getInstance();
        fromDate.add(Calendar.DATE, CALENDAR_STARTING_RANGE);

        fromDate.set(Calendar.HOUR_OF_DAY, 0);
        fromDate.set(Calendar.MINUTE, 0);
        fromDate.set(Calendar.SECOND, 0);
    }


    @Override
    public void swarmSuccess() {
        stopLoader();
    }

    @Override
    public void swarmBackendError(String errorMessage) {
        stopLoader();
        DialogUtils.showConfirmationDialog(this, getString(R.string.error), errorMessage, null, null);
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void isPageValid(boolean isValid) {

    }

    @Override
    public void onActionClick(String id) {

    }

    @Override
    public void onPageChangeListener(int newPosition, String position, boolean shouldSendData, boolean shouldClearAll) {

    }

    @Override
    public void onItemClick(String item) {

    }

    @Override
    public void backPressed() {
        // runOnUiThread moves the navigation to the main thread, so the presenter can call this
        // from any thread.
        runOnUiThread(() -> onBackPressed());
    }

    @Override
    public void setBetFilterList(List<BalanceHistoryFilterItem> filterList) {
        this.filterList = filterList; // for a tab that registers after the reply
        // Each callback registered so far gets the list now; callbacks that register later get the
        // cached copy in setHistoryFilterCallback.
        if(historyFilterCallback != null){
            for (int i = 0; i <historyFilterCallback.size() ; i++) {
                historyFilterCallback.get(i).setFilterResponse(filterList);
            }
        }
    }

    @Override
    public void filterFail(String message) {
        stopLoader();
        DialogUtils.showConfirmationDialog(this, getString(R.string.error), message, null, null);
    }

    /**
     * Registers a callback and, if the filter types have already arrived, delivers them at once,
     * so a callback that registers after the reply still receives it.
     */
    public void setHistoryFilterCallback(BalanceHistoryFilterCallback historyResultCallback) {
        historyFilterCallback.add(historyResultCallback);
        if (filterList != null) {
            historyResultCallback.setFilterResponse(filterList);
        }
    }
}
