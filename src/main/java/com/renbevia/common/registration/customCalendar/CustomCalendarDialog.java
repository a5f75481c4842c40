/*
 * Shows a date picker dialog. Its starting date comes either from a "yyyy-MM-dd" string or from
 * today minus a minimum age, and it blocks any date later than today minus that age. The arguments
 * set by newInstance are read in onCreateDialog, which builds an AlertDialog around an inflated
 * layout. That layout has a year header, a month-and-day header that follows the picker, and OK
 * and Cancel buttons. OK turns the picker's year, month and day into a DateTime and passes its
 * Date to the listener set through setOnDateTimeSetListener.
 */
package com.renbevia.common.registration.customCalendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.renbevia.common.R;

import java.text.DateFormatSymbols;
import java.util.Date;

public class CustomCalendarDialog extends DialogFragment {

    private static final String KEY_INIT_DATE = "initDate";
    private static final String MINIMUM_AGE = "minimumAge";

    public static final String TAG_FRAG_DATE_TIME = "fragDateTime";

    private OnDateSetListener onDateSetListener;
    private DatePicker datePicker;
    private Context context;
    private Bundle argument;

    public interface OnDateSetListener {
        void setDate(Date date);
    }

    /**
     * Stores both values in the argument Bundle, so onCreateDialog can read them again if the
     * framework recreates the fragment.
     */
    public static CustomCalendarDialog newInstance(int minimumAge, String initDate) {
        CustomCalendarDialog dialog = new CustomCalendarDialog();

        Bundle args = new Bundle();
        args.putInt(MINIMUM_AGE, minimumAge);
        args.putString(KEY_INIT_DATE, initDate);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the themed builder in onCreateDialog, so attach must happen before the dialog
        // is created.
        this.context = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be set before createDateTimeView runs, because that method reads minimumAge and
        // initDate from it.
        argument = getArguments();
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.style_date_picker_dialog)).create();
        dialog.setView(createDateTimeView(dialog.getLayoutInflater()));
        return dialog;
    }


    private View createDateTimeView(LayoutInflater inflater) {
        @SuppressLint("InflateParams") View dateView = inflater.inflate(R.layout.calendar_layout_usercommon, null);

        int minimumAge = argument.getInt(MINIMUM_AGE);
        String initDate = argument.getString(KEY_INIT_DATE);
        // An empty or null initDate falls back to today minus minimumAge years; otherwise the
        // string is parsed, e.g. "1990-03-15" gives year 1990, month index 2 and day 15.
        DateTime startDate = !TextUtils.isEmpty(initDate) ? new DateTime(initDate) : new DateTime(minimumAge);

        TextView txtViewYear = dateView.findViewById(R.id.title_of_year);
        txtViewYear.setText(String.valueOf(startDate.getYear()));
        TextView txtViewDate = dateView.findViewById(R.id.title_of_month);
        // Calendar months are zero-based, which matches the getMonths() index, so month index 2
        // shows as "March 15" in an English locale.
        txtViewDate.setText(new DateFormatSymbols().getMonths()[startDate.getMonthOfYear()] + " " + startDate.getDayOfMonth());
        datePicker = dateView.findViewById(R.id.date_picker);
        // With minimumAge 18, the picker allows no date later than today's day and month 18 years
        // back.
        datePicker.setMaxDate(startDate.getMaximumDate(minimumAge));

        datePicker.init(startDate.getYear(),
                startDate.getMonthOfYear(),
                startDate.getDayOfMonth(), (view, year, monthOfYear, dayOfMonth) -> {
                    txtViewYear.setText(String.valueOf(year));
                    txtViewDate.setText(new DateFormatSymbols().getMonths()[monthOfYear] + " " + dayOfMonth);
                });
        dateView.findViewById(R.id.button_ok).setOnClickListener(v -> {
            // Without a listener, OK neither reports a date nor closes the dialog.
            if (onDateSetListener != null) {
                DateTime dateTime = new DateTime(
                        datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth());
                onDateSetListener.setDate(dateTime.getDate());
                dismiss();
            }
        });

        dateView.findViewById(R.id.button_cancel).setOnClickListener(v -> dismiss());

        return dateView;
    }

    public void setOnDateTimeSetListener(OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }
}
