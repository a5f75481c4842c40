/*
 * Shows the user's login history in a list and lets them narrow it to a date range. On create, the
 * presenter is asked for its first history at once and the loader runs. The calendar button opens
 * a range dialog whose Done button requests history for the chosen range. Both requests report
 * through swarmSuccess or swarmBackendError, which stop the loader and then update the list or
 * show an error dialog. The accepted range is kept in fromDate and toDate, so reopening the dialog
 * starts from the last choice.
 */
package com.renbevia.common.profile.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.cashier.adapters.LoginHistoryAdapter;
import com.renbevia.common.cashier.model.LoginHistory;
import com.renbevia.common.cashier.views.CustomCalendar;
import com.renbevia.common.profile.listeners.SwarmSocketListenerWithParams;
import com.renbevia.common.profile.presenters.LoginHistoryPresenter;
import com.renbevia.common.utils.DialogUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class LoginHistoryActivity extends BaseActivity implements SwarmSocketListenerWithParams<List<LoginHistory>> {

    private LoginHistoryPresenter loginHistoryPresenter;
    private LoginHistoryAdapter loginHistoryAdapter;
    /**
     * Days added to today for the default start: -6 gives six days back at 00:00:00, so the
     * default range covers seven calendar days including today.
     */
    public static final int CALENDAR_STARTING_RANGE = -6;
    private Calendar fromDate;
    private Calendar toDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_history_usercommon);
        TextView titleTxt = findViewById(R.id.page_title);
        titleTxt.setText(getString(R.string.login_history));
        setLoader(findViewById(R.id.loader_lay));
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        loginHistoryPresenter = new LoginHistoryPresenter(this);
        findViewById(R.id.btn_calendar).setOnClickListener(v -> initCalendarClickListener());
        RecyclerView rvLoginHistory = findViewById(R.id.rv_login_history);
        rvLoginHistory.setLayoutManager(new LinearLayoutManager(this));
        loginHistoryAdapter = new LoginHistoryAdapter();
        rvLoginHistory.setAdapter(loginHistoryAdapter);
        loginHistoryPresenter.getClientLoginHistory(loginHistoryPresenter.getFirstHistory());
        startLoader();
    }

    /**
     * The default range is created only on the first open; after that, the last accepted range
     * seeds the dialog. Only year, month and day are copied into the new GregorianCalendars, so
     * the dialog starts at midnight of each day.
     */
    private void initCalendarClickListener() {
        if (fromDate == null || toDate == null) {
            initCalendar();
        }
        CustomCalendar calendar = new CustomCalendar(new GregorianCalendar(fromDate.get(Calendar.YEAR),
                fromDate.get(Calendar.MONTH), fromDate.get(Calendar.DAY_OF_MONTH)), new GregorianCalendar(
                toDate.get(Calendar.YEAR), toDate.get(Calendar.MONTH), toDate.get(Calendar.DAY_OF_MONTH)));
        calendar.setDoneOnClickListener(v -> {
            fromDate = calendar.getFrom();
            toDate = calendar.getTo();
            // The dialog closes before the request is sent so the loader is visible; Cancel only
            // closes it and keeps the earlier range.
            calendar.dismiss();
            startLoader();
            loginHistoryPresenter.openSelectedHistory(calendar.getFrom(), calendar.getTo());
        });
        // With setCancelable(false), outside taps and back do not dismiss the dialog, so it closes
        // only through Done or Cancel.
        calendar.setCancelable(false);
        calendar.setCancelOnClickListener(v -> calendar.dismiss());
        calendar.show(getSupportFragmentManager(), "dialog");
    }

    private void initCalendar() {
        toDate = Calendar.getInstance();
        fromDate = Calendar.getInstance();
        fromDate.add(Calendar.DAY_OF_MONTH, CALENDAR_STARTING_RANGE);
        fromDate.set(Calendar.HOUR_OF_DAY, 0);
        fromDate.set(Calendar.MINUTE, 0);
        fromDate.set(Calendar.SECOND, 0);
    }

    @Override
    public void swarmSuccess(List<LoginHistory> itemsList) {
        stopLoader();
        // The list update is posted to the UI thread before it touches the adapter.
        runOnUiThread(() -> loginHistoryAdapter.setLoginHistoryList(itemsList));
    }

    @Override
    public void swarmBackendError(String pMessage) {
        stopLoader();
        runOnUiThread(() -> DialogUtils.showConfirmationDialog(this, getString(R.string.error), pMessage, null, null));
    }

}
