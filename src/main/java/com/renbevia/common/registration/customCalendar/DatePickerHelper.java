/*
 * Shows the calendar dialog in two steps. First, showDatePicker commits a transaction that removes
 * any dialog already tagged TAG_FRAG_DATE_TIME and adds a back-stack entry. Then show creates the
 * dialog with the age and start date, attaches the stored listener and shows it under that tag.
 */
package com.renbevia.common.registration.customCalendar;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class DatePickerHelper {

    private CustomCalendarDialog.OnDateSetListener onDateSetListener;
    private FragmentManager fragmentManager;

    private DatePickerHelper(CustomCalendarDialog.OnDateSetListener onDateSetListener, FragmentManager fragmentManager) {
        // Runs at construction, so any earlier dialog with the same tag is removed before show
        // adds a new one.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(CustomCalendarDialog.TAG_FRAG_DATE_TIME);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ft.commit();
        this.onDateSetListener = onDateSetListener;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Callers chain show onto the returned helper to actually display the dialog.
     */
    public static DatePickerHelper showDatePicker(CustomCalendarDialog.OnDateSetListener onDateSetListener, FragmentManager fragmentManager) {
        return new DatePickerHelper(onDateSetListener, fragmentManager);
    }

    public void show(int minimumAge, String initDate) {
        CustomCalendarDialog customCalendarDialog = CustomCalendarDialog.newInstance(minimumAge, initDate);
        customCalendarDialog.setOnDateTimeSetListener(onDateSetListener);
        customCalendarDialog.show(fragmentManager, CustomCalendarDialog.TAG_FRAG_DATE_TIME);
    }
}
