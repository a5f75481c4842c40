/*
 * Lets the user pick a date range, a limit type and a product, then asks LimitHistoryPresenter for
 * limit history between the two dates and filters the result on the device. onCreate wires the
 * views, seeds the range to the last 30 days, fills both spinners from string arrays and registers
 * itself as the presenter's listener. Nothing is fetched until the show button is pressed. Dates
 * are held as seconds in startDate and endDate and updated by the date pickers. Results arrive
 * through swarmSuccess or swarmBackendError, which post their view work to the UI thread.
 */
package com.renbevia.common.profile.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.common.R;
import com.renbevia.common.profile.adapters.LimitHistoryAdapter;
import com.renbevia.common.profile.adapters.SpinnerAdapter;
import com.renbevia.common.profile.listeners.OnLimitHistoryListener;
import com.renbevia.common.profile.model.LimitHistoryItem;
import com.renbevia.common.profile.presenters.LimitHistoryPresenter;
import com.renbevia.common.utils.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class LimitHistoryActivity extends BaseActivity implements OnLimitHistoryListener {

    private SpinnerAdapter typeAdapter;
    private SpinnerAdapter productAdapter;
    private TextView filterDateFromValue;
    private TextView filterDateToValue;
    private ImageView filterDropImg;
    private Spinner filterTypeSpinner;
    private Spinner filterProductSpinner;
    private TextView noResultInfoTv;
    private View filterView;
    private LimitHistoryPresenter presenter;
    private List<String> typesList;
    private List<String> productList;
    /**
     * typeName and productName hold the current spinner selections; the value "All", compared
     * ignoring case, turns off filtering on that field.
     */
    private String typeName;
    private String productName;
    /**
     * Every date shown in the filter uses two-digit day and month and a four-digit year, separated
     * by dots.
     */
    SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Range bounds in seconds since the epoch, taken as Calendar milliseconds divided by 1000, so
     * 90,500 ms becomes 90 and the remainder is dropped.
     */
    private long startDate = 0;
    private long endDate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_hostory);
        // initView runs first because initCalendar writes into filterDateFromValue and the spinner
        // setup reads typesList and productList, which initView assigns.
        initView();
        initCalendar();
        initFilterTypeSpinner();
        initFilterProductSpinner();
        presenter = new LimitHistoryPresenter();
        // Registering this activity routes presenter results to swarmSuccess and
        // swarmBackendError.
        presenter.setOnLimitHistoryListener(this);
    }

    private void initView() {
        // Arrays.asList gives fixed-size lists backed by the resource arrays; they become the
        // spinner contents.
        typesList = Arrays.asList(getResources().getStringArray(R.array.limit_types));
        productList = Arrays.asList(getResources().getStringArray(R.array.product_types));
        TextView title = findViewById(R.id.page_title);
        title.setText(getString(R.string.limit_history));
        View backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(v -> onBackPressed());
        setLoader(findViewById(R.id.loader_lay));
        filterDateFromValue = findViewById(R.id.filter_date_from_value);
        filterDropImg = findViewById(R.id.filter_drop_img);
        filterView = findViewById(R.id.filter_view);
        View filterBtn = findViewById(R.id.filter_select);
        filterBtn.setOnClickListener(v -> onFilterClick());
        filterTypeSpinner = findViewById(R.id.filter_type_spinner);
        filterProductSpinner = findViewById(R.id.filter_product_spinner);
        noResultInfoTv = findViewById(R.id.no_result_info);
        TextView showBtn = findViewById(R.id.show_history_btn);
        showBtn.setOnClickListener(v -> {
            getLimitHistory();
        });
    }

    /**
     * Sets the default range from 30 days ago to now and binds each date row to a picker. Each
     * click listener captures its own Calendar, so the next pick opens on the previously chosen
     * day and updates that same object.
     */
    private void initCalendar() {
        Calendar fromDate = Calendar.getInstance();
        // Calendar.add with -30 rolls back across month and year boundaries as needed.
        fromDate.add(Calendar.DATE, -30);
        startDate = fromDate.getTimeInMillis() / 1000;
        filterDateFromValue.setText(df.format(fromDate.getTime()));
        filterDateFromValue.setText(df.format(fromDate.getTime()));
        findViewById(R.id.filter_from_date).setOnClickListener(pView -> selectDate(filterDateFromValue, fromDate));
        filterDateToValue = findViewById(R.id.filter_date_to_value);
        Calendar toDate = Calendar.getInstance();
        filterDateToValue.setText(df.format(Calendar.getInstance().getTime()));
        endDate = toDate.getTimeInMillis() / 1000;
        findViewById(R.id.filter_to_date).setOnClickListener(pView -> selectDate(filterDateToValue, toDate));
    }

    /**
     * Toggles the filter panel and swaps the arrow icon to match: down while collapsed, up while
     * expanded.
     */
    private void onFilterClick() {
        if (filterView.getVisibility() == View.VISIBLE) {
            filterView.setVisibility(View.GONE);
            filterDropImg.setImageResource(R.drawable.ic_down_arrow_usercommon);
        } else {
            filterView.setVisibility(View.VISIBLE);
            filterDropImg.setImageResource(R.drawable.ic_arrow_up_usercommon);
        }
    }

    private void initFilterTypeSpinner() {
        typeAdapter = new SpinnerAdapter(this, R.layout.item_limit_type, R.id.tvLimitType, typesList);
        filterTypeSpinner.setAdapter(typeAdapter);
        filterTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> pAdapterView, View pView, int i, long l) {
                // The cast holds because the adapter is built over a List<String>.
                typeName = (String) typeAdapter.getItem(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> pAdapterView) {

            }
        });
    }

    private void initFilterProductSpinner() {
        productAdapter = new SpinnerAdapter(this, R.layout.item_limit_type, R.id.tvLimitType, productList);
        filterProductSpinner.setAdapter(productAdapter);
        filterProductSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> pAdapterView, View pView, int i, long l) {
                productName = (String) productAdapter.getItem(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> pAdapterView) {

            }
        });
    }

    /**
     * Opens a DatePickerDialog seeded with the calendar's current day. On confirm it writes the
     * picked day into that calendar, shows it, and updates startDate when the target is the
     * from-field or endDate otherwise. Only year, month and day change, so the calendar's time of
     * day carries into the seconds value.
     */
    private void selectDate(View pView, Calendar calendar) {
        TextView tv = (TextView) pView;
        DatePickerDialog dialog = new DatePickerDialog(this, (datePicker, year, month, day) -> {
            calendar.set(year, month, day);
            tv.setText(df.format(calendar.getTime()));
            if (tv.getId() == filterDateFromValue.getId()) {
                startDate = calendar.getTimeInMillis() / 1000;
            } else {
                endDate = calendar.getTimeInMillis() / 1000;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Only the date range goes to the presenter; the type and product filters are applied when the
     * results come back.
     */
    private void getLimitHistory() {
        startLoader();
        presenter.getLimitHistory(startDate, endDate);
    }

    /**
     * A new adapter is created on each result, which replaces the rows shown before.
     */
    private void initLimitHistoryAdapter(List<LimitHistoryItem> pList) {
        RecyclerView recyclerView = findViewById(R.id.rv_limit_history);
        recyclerView.setAdapter(new LimitHistoryAdapter(this, pList));
    }

    /**
     * Keeps an item when it matches every filter not set to All, with all comparisons ignoring
     * case. With type T and product All, only items whose type name equals T pass; with both set
     * to All, every item passes.
     */
    @Override
    public void swarmSuccess(List<LimitHistoryItem> pList) {
        List<LimitHistoryItem> filteredList = new ArrayList<>();
        for (int i = 0; i < pList.size(); i++) {
            if (!typeName.equalsIgnoreCase("All") && !productName.equalsIgnoreCase("All")) {
                if (pList.get(i).getTypeName().equalsIgnoreCase(typeName) &&
                        pList.get(i).getProductCategoryName().equalsIgnoreCase(productName)) {
                    filteredList.add(pList.get(i));
                }
            } else if (!typeName.equalsIgnoreCase("All") && productName.equalsIgnoreCase("All")) {
                if (pList.get(i).getTypeName().equalsIgnoreCase(typeName)) {
                    filteredList.add(pList.get(i));
                }
            } else if (!productName.equalsIgnoreCase("All") && typeName.equalsIgnoreCase("All")) {
                if (pList.get(i).getProductCategoryName().equalsIgnoreCase(productName)) {
                    filteredList.add(pList.get(i));
                }
            } else {
                filteredList.add(pList.get(i));
            }
        }
        // The filtered list is built on the calling thread, and only the view updates are posted
        // to the UI thread.
        runOnUiThread(() -> {
            // An empty result shows the no-result text and still installs an empty adapter, so old
            // rows disappear.
            if (filteredList.size() > 0) {
                noResultInfoTv.setVisibility(View.GONE);
            } else {
                noResultInfoTv.setVisibility(View.VISIBLE);
            }
            initLimitHistoryAdapter(filteredList);
            stopLoader();
        });
    }

    @Override
    public void swarmBackendError(String pMessage) {
        runOnUiThread(() -> {
            DialogUtils.showErrorDialog(this, pMessage);
            stopLoader();
        });
    }

}
