/*
 * Lists the user's bonus balance history for a chosen date range. initViews sets the default range
 * to the 30 days ending now and lets the user move either end with a date picker. The show button
 * sends both ends, in epoch seconds, to BonusHistoryPresenter. swarmSuccess fills the adapter and
 * toggles the no-result message, and swarmBackendError shows the error text in a dialog. startDate
 * and endDate are the state shared between the pickers and the request.
 */
package com.renbevia.common.profile.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.profile.adapters.BonusHistoryAdapter;
import com.renbevia.common.profile.listeners.BonusHistoryResponseListener;
import com.renbevia.common.profile.model.BonusHistory;
import com.renbevia.common.profile.presenters.BonusHistoryPresenter;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.VerticalSpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class BonusHistoryActivity extends BaseActivity implements BonusHistoryResponseListener {
    private TextView noResultInfoTv, filterDateFromValue, filterDateToValue;
    private ImageView filterDropImg;
    private View filterView;
    private BonusHistoryAdapter bonusHistoryAdapter;
    private BonusHistoryPresenter presenter;

    /**
     * Formats the first from and to labels as day.month.year with a two-digit day and month.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Range bounds in seconds since the epoch, found as milliseconds divided by 1000. Both stay 0
     * until initViews sets them.
     */
    private long startDate = 0;
    private long endDate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_history_usercommon);
        initViews();
        presenter = new BonusHistoryPresenter(this);
    }

    private void initViews() {
        configureBackground();
        ((TextView) findViewById(R.id.page_title)).setText(getString(R.string.bonus_history));
        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());
        setLoader(findViewById(R.id.loader_lay));

        noResultInfoTv = findViewById(R.id.tv_no_result_info);
        filterDropImg = findViewById(R.id.filter_drop_img);
        findViewById(R.id.filter_select).setOnClickListener(v -> onFilterClick());
        filterView = findViewById(R.id.filter_view);
        filterDateFromValue = findViewById(R.id.filter_date_from_value);
        // This calendar holds the from date, moved back 30 days from now, so the default start is
        // about 2,592,000 seconds (30 × 86,400) before the end.
        Calendar dateTo = Calendar.getInstance();
        dateTo.add(Calendar.DAY_OF_MONTH, -30);
        startDate = dateTo.getTimeInMillis() / 1000;
        filterDateFromValue.setText(df.format(dateTo.getTime()));
        // The same Calendar object goes to selectDate, so a picked date is written into it and the
        // next picker opens on that choice.
        findViewById(R.id.filter_from_date).setOnClickListener(v -> selectDate(filterDateFromValue, dateTo));

        filterDateToValue = findViewById(R.id.filter_date_to_value);
        // Holds the to date, which starts at the current moment and is updated in place by its
        // picker in the same way.
        final Calendar dateToCal = Calendar.getInstance();
        filterDateToValue.setText(df.format(Calendar.getInstance().getTime()));
        endDate = dateToCal.getTimeInMillis() / 1000;
        findViewById(R.id.filter_to_date).setOnClickListener(v -> selectDate(filterDateToValue, dateToCal));

        ((TextView) findViewById(R.id.show_history_btn)).setOnClickListener(view -> onShowClick());
        RecyclerView rv = findViewById(R.id.rv_bonus_history);
        bonusHistoryAdapter = new BonusHistoryAdapter();
        // Adds a spacing of 16 between rows through VerticalSpaceItemDecoration.
        rv.addItemDecoration(new VerticalSpaceItemDecoration(16));
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(bonusHistoryAdapter);
    }

    private void onFilterClick() {
        // Shows or hides the filter panel and swaps the arrow icon to match.
        if (filterView.getVisibility() == View.VISIBLE) {
            filterView.setVisibility(View.GONE);
            filterDropImg.setImageResource(R.drawable.ic_arrow_down_usercommon);
        } else {
            filterView.setVisibility(View.VISIBLE);
            filterDropImg.setImageResource(R.drawable.ic_arrow_up_usercommon);
        }
    }

    private void selectDate(View view, final Calendar calendar) {
        final TextView selectedTv = (TextView) view;
        // DatePicker months start at zero, so month index 2 on day 5 shows as "5.3.<year>". Unlike
        // df, this label does not pad the day or month.
        DatePickerDialog mDatePicker = new DatePickerDialog(this, (datepicker, selectedyear, selectedmonth, selectedday) -> {
            selectedTv.setText(selectedday + "." + (selectedmonth + 1) + "." + selectedyear);
            // Calendar.set changes only the date, so the stored seconds keep the time of day the
            // calendar had when it was created.
            calendar.set(selectedyear, selectedmonth, selectedday);
            // The bound to update is chosen by comparing the label's view id with the from label's
            // id.
            if (selectedTv.getId() == filterDateFromValue.getId())
                startDate = calendar.getTimeInMillis() / 1000;
            else endDate = calendar.getTimeInMillis() / 1000;
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Both pickers disable any date after the current moment.
        mDatePicker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        mDatePicker.show();
    }

    private void onShowClick() {
        // Sends the current bounds. No history is requested until this button is pressed.
        startLoader();
        presenter.getBonusBalanceHistory(startDate, endDate);
    }

    @Override
    public void swarmSuccess(List<BonusHistory> response) {
        runOnUiThread(() -> {
            // A non-empty list hides the no-result text and an empty one shows it. In both cases
            // the adapter receives the list.
            if (response.size() > 0) {
                noResultInfoTv.setVisibility(View.GONE);
            } else {
                noResultInfoTv.setVisibility(View.VISIBLE);
            }
            bonusHistoryAdapter.setData(response);
            stopLoader();
        });
    }

    @Override
    public void swarmBackendError(String desc) {
        stopLoader();
        runOnUiThread(() -> {
            DialogUtils.showConfirmationDialog(this, getString(R.string.error), desc, null, null);
        });
    }
}
