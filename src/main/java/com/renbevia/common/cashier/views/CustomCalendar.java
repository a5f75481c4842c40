package com.renbevia.common.cashier.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.renbevia.common.R;
import com.renbevia.common.utils.DialogUtils;
import com.renbevia.common.utils.ViewUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog for picking a date range by two taps. The range spans at most 31 days counting both ends,
 * and its end can be no later than the current date.
 */
public class CustomCalendar extends DialogFragment implements OnDateSelectedListener{
    private MaterialCalendarView calendarWidget;
    private CalendarSelectorDecoratorNode calendarSelectorDecoratorNode;
    private CalendarSelectorDecoratorLeftEdge calendarSelectorDecoratorLeftEdge;
    private CalendarSelectorDecoratorRightEdge calendarSelectorDecoratorRightEdge;
    private CalendarSelectorDecoratorSingle calendarSelectorDecoratorSingle;
    private CalendarSelectorDecoratorRemover calendarSelectorDecoratorRemover;
    private CalendarDay fromDate, toDate;
    private TextView doneBtn, cancelBtn;
    private View.OnClickListener cancelOnClickListener;
    private View.OnClickListener doneOnClickListener;
    /**
     * True when the next tap starts a new range, and false while the dialog waits for the second
     * tap.
     */
    private boolean isNewRange = true;

    public CustomCalendar() {
        // Retained, so the selected dates and the listeners held in fields survive configuration
        // changes. They are not written to the Bundle.
        setRetainInstance(true);
    }

    /**
     * Presets the range. Both calendars must be non-null, and the month of `to` is shown first.
     */
    public CustomCalendar(Calendar from, Calendar to) {
        fromDate = new CalendarDay(from);
        toDate = new CalendarDay(to);
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.custom_calendar_view_usercommon, container, false);

        // The title feature must be requested before the dialog window gets its content view.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return convertView;
    }

    @Override
    public void onViewCreated(@NonNull View convertView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(convertView, savedInstanceState);
        doneBtn = convertView.findViewById(R.id.done);
        cancelBtn = convertView.findViewById(R.id.cancel);


        // The listeners are read only here, so their setters must be called before the view is
        // created to have any effect.
        doneBtn.setOnClickListener(doneOnClickListener);
        cancelBtn.setOnClickListener(cancelOnClickListener);

        calendarSelectorDecoratorNode = new CalendarSelectorDecoratorNode(getActivity());
        calendarSelectorDecoratorLeftEdge = new CalendarSelectorDecoratorLeftEdge(getContext());
        calendarSelectorDecoratorRightEdge = new CalendarSelectorDecoratorRightEdge(getContext());
        calendarSelectorDecoratorSingle = new CalendarSelectorDecoratorSingle(getContext());
        calendarSelectorDecoratorRemover = new CalendarSelectorDecoratorRemover(getContext());
        calendarWidget = convertView.findViewById(R.id.calendarView);
        calendarWidget.setX(-ViewUtils.dpToPx(convertView.getContext(), 1));
        calendarWidget.setOnDateChangedListener(this);

        // The earliest selectable day is 1 January 1999. The latest is the moment this view is
        // created.
        Calendar minDate = Calendar.getInstance();
        minDate.set(minDate.get(Calendar.YEAR), Calendar.MARCH, 5);
        minDate.set(1999, Calendar.JANUARY, 1);
        // material-calendarview 1.4 sets the date range through its state builder
        calendarWidget.state().edit()
                .setMinimumDate(minDate.getTime())
                .setMaximumDate(new Date())
                .commit();
        calendarWidget.setCurrentDate(toDate);
        // The decorators receive their dates before they are added, so the first draw already
        // shows a preset range.
        callDecorators();
        calendarWidget.addDecorators(calendarSelectorDecoratorLeftEdge, calendarSelectorDecoratorNode, calendarSelectorDecoratorRightEdge, calendarSelectorDecoratorSingle);
    }

    /**
     * on cancel button click listener
     *
     * @param cancelOnClickListener calendar on cancel button click listener
     */
    public void setCancelOnClickListener(View.OnClickListener cancelOnClickListener) {
        this.cancelOnClickListener = cancelOnClickListener;
    }

    /**
     * on done button click listener
     *
     * @param doneOnClickListener calendar on done button click listener
     */
    public void setDoneOnClickListener(View.OnClickListener doneOnClickListener) {
        this.doneOnClickListener = doneOnClickListener;
    }

    /**
     * @return calendar from date
     */
    public Calendar getFrom() {
        // Requires fromDate to be set, either by the two-argument constructor or by a tap.
        Calendar cal = Calendar.getInstance();
        cal.setTime(fromDate.getDate());
        // The from day starts at 00:00:00 and the to day ends at 23:59:59. For example, 3 May to 5
        // May then covers all three days in full.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal;
    }

    /**
     * @return calendar to date
     */
    public Calendar getTo() {
        // Without a second tap the range is the single from day. toDate is kept as that day from
        // then on.
        if (toDate == null) toDate = fromDate;
        Calendar cal = Calendar.getInstance();
        cal.setTime(toDate.getDate());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal;
    }


    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            // Clears the dismiss message so that destroying the view of a retained fragment, as
            // happens on rotation, does not dismiss the dialog through it.
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        if (isNewRange) {
            // With toDate null, only the single-day decorator marks the chosen day until the
            // second tap.
            fromDate = toDate = null;
            isNewRange = false;
            fromDate = date;
        } else {
            // A second tap on the from day is ignored, and the dialog keeps waiting for an end
            // day.
            if (fromDate.equals(date)) {
                return;
            }
            isNewRange = true;
            toDate = date;
            boolean needReverse = false;
            // Swaps the two days so fromDate is always the earlier one. needReverse records that
            // the tapped day became fromDate.
            if (date.isBefore(fromDate)) {
                CalendarDay tmpDay = new CalendarDay(fromDate.getCalendar());
                fromDate = toDate;
                toDate = tmpDay;
                needReverse = true;
            }
            // Latest allowed end is fromDate plus 30 days. From 1 March, 31 March is accepted and
            // 1 April is rejected.
            Calendar plus30 = Calendar.getInstance();
            plus30.setTime(fromDate.getDate());
            plus30.add(Calendar.DAY_OF_MONTH, 30);
            CalendarDay cmpTo = CalendarDay.from(plus30);
            if (toDate.isAfter(cmpTo)) {
                // A range that is too long collapses to the tapped day. isNewRange stays false, so
                // the next tap becomes the other end of a range that starts there.
                isNewRange = false;
                if (needReverse) toDate = fromDate;
                else fromDate = toDate;

                // Every "7" in the max_day text is replaced by "31", the allowed inclusive day
                // count.
                String toastMessage = widget.getContext().getResources().getString(R.string.max_day).replaceAll("7", (30 + 1) + "");

                Context context = getContext();
                // Without a context no dialog is shown. The method then returns before the
                // decorators are refreshed.
                if (context == null)
                    return;
                DialogUtils.showConfirmationDialog(context, "", toastMessage, null, null);
            }
        }
        callDecorators();
    }

    /**
     * method for calling calendarSelector decorator
     */
    private void callDecorators() {
        // Every decorator must hold the same pair before invalidateDecorators re-runs
        // shouldDecorate on the shown days.
        calendarSelectorDecoratorLeftEdge.setDate(fromDate, toDate);
        calendarSelectorDecoratorNode.setDate(fromDate, toDate);
        calendarSelectorDecoratorRightEdge.setDate(fromDate, toDate);
        calendarSelectorDecoratorSingle.setDate(fromDate, toDate);
        calendarSelectorDecoratorRemover.setDate(fromDate, toDate);
        calendarWidget.invalidateDecorators();
    }

    /**
     * node style decorator for calendar decorator
     */
    public class CalendarSelectorDecoratorNode implements DayViewDecorator {
        private CalendarDay startDay, endDay;
        private Context context;

        public CalendarSelectorDecoratorNode(Context context) {
            this.context = context;
        }

        /**
         * determine if selectedDays lies between the start and end days
         *
         * @param selectedDays day which we need to check
         * @return true if this day is strictly between the start and end days or else return false
         */
        @Override
        public boolean shouldDecorate(CalendarDay selectedDays) {
            if (startDay != null && endDay != null) {
                // A one-day range has no inner days.
                if (startDay.equals(endDay)) {
                    return false;
                } else if (selectedDays.isAfter(startDay) && selectedDays.isBefore(endDay)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * decorate background of selected days
         *
         * @param dayViewFacade root layout of day view
         */
        @Override
        public void decorate(DayViewFacade dayViewFacade) {
            dayViewFacade.addSpan(new TextAppearanceSpan(context, R.style.CalendarSelectedDate));
            dayViewFacade.setSelectionDrawable(ContextCompat.getDrawable(context, R.drawable.calendar_selector_usercommon));
        }

        /**
         * set decorator from date and to date
         *
         * @param from from date
         * @param to   to date
         */
        public void setDate(CalendarDay from, CalendarDay to) {
            startDay = from;
            endDay = to;
        }
    }

    /**
     * left edge style decorator for calendar decorator
     */
    public class CalendarSelectorDecoratorLeftEdge implements DayViewDecorator {
        private CalendarDay startDay, endDay;
        private Context context;

        public CalendarSelectorDecoratorLeftEdge(Context context) {
            this.context = context;
        }

        /**
         * determine if selectedDays is the start of a multi-day range
         *
         * @param selectedDays day which we need to check
         * @return true if this day is the left edge of the selected range or else return false
         */
        @Override
        public boolean shouldDecorate(CalendarDay selectedDays) {
            return startDay != null && endDay != null
                    && startDay.equals(selectedDays)
                    && !startDay.equals(endDay);
        }

        /**
         * decorate background of selected days
         *
         * @param dayViewFacade root layout of day view
         */
        @Override
        public void decorate(DayViewFacade dayViewFacade) {
            dayViewFacade.addSpan(new TextAppearanceSpan(context, R.style.CalendarSelectedDate));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.cal_el_left_usercommon);

            if (drawable != null) {
                // setTint exists from API 21. On older versions the drawable keeps its own colour.
                if (android.os.Build.VERSION.SDK_INT >= 21)
                    drawable.setTint(ContextCompat.getColor(context, R.color.myAccentColor));

                dayViewFacade.setSelectionDrawable(drawable);
            }
        }

        /**
         * set decorator from date and to date
         *
         * @param from from date
         * @param to   to date
         */
        public void setDate(CalendarDay from, CalendarDay to) {
            startDay = from;
            endDay = to;
        }
    }

    /**
     * right edge style decorator for calendar decorator
     */
    public class CalendarSelectorDecoratorRightEdge implements DayViewDecorator {
        private CalendarDay startDay, endDay;
        private Context context;

        public CalendarSelectorDecoratorRightEdge(Context context) {
            this.context = context;
        }

        /**
         * determine if selectedDays is the end of a multi-day range
         *
         * @param selectedDays day which we need to check
         * @return true if this day is the right edge of the selected range or else return false
         */
        @Override
        public boolean shouldDecorate(CalendarDay selectedDays) {
            if (startDay != null && endDay != null && endDay.equals(selectedDays)
                    && !startDay.equals(endDay)) {
                return true;
            }
            return false;

        }


        /**
         * decorate background of selected days
         *
         * @param dayViewFacade root layout of day view
         */
        @Override
        public void decorate(DayViewFacade dayViewFacade) {
            dayViewFacade.addSpan(new TextAppearanceSpan(context, R.style.CalendarSelectedDate));

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.cal_el_right_usercommon);

            if (drawable != null) {
                if (android.os.Build.VERSION.SDK_INT >= 21)
                    drawable.setTint(ContextCompat.getColor(context, R.color.myAccentColor));

                dayViewFacade.setSelectionDrawable(drawable);
            }


            dayViewFacade.setSelectionDrawable(drawable);
        }

        /**
         * set decorator from date and to date
         *
         * @param from from date
         * @param to   to date
         */
        public void setDate(CalendarDay from, CalendarDay to) {
            startDay = from;
            endDay = to;
        }
    }

    /**
     * single style decorator for calendar decorator
     */
    public class CalendarSelectorDecoratorSingle implements DayViewDecorator {
        private CalendarDay startDay, endDay;

        private Context context;

        public CalendarSelectorDecoratorSingle(Context context) {
            this.context = context;
        }

        /**
         * determine if selectedDays matches startDay and endDay is null or equals startDay
         *
         * @param selectedDays day which we need to check
         * @return true if selectedDay is equals to startDay and end date is equals start date or endDay is null
         * or else return false
         */
        @Override
        public boolean shouldDecorate(CalendarDay selectedDays) {
            // When startDay is null, equals returns false, so no day is marked.
            if (endDay == null && selectedDays.equals(startDay))
                return true;
            if (endDay != null && selectedDays.equals(startDay) && endDay.equals(startDay))
                return true;
            return false;
        }


        /**
         * decorate background of selected days
         *
         * @param dayViewFacade root layout of day view
         */
        @Override
        public void decorate(DayViewFacade dayViewFacade) {
            dayViewFacade.addSpan(new TextAppearanceSpan(context, R.style.CalendarSelectedDate));
            dayViewFacade.setSelectionDrawable(ContextCompat.getDrawable(context, R.drawable.edge_calendar_selector_usercommon));
        }

        /**
         * set decorator from date and to date
         *
         * @param from from date
         * @param to   to date
         */
        public void setDate(CalendarDay from, CalendarDay to) {
            startDay = from;
            endDay = to;
        }
    }

    /**
     * style decorator for calendar decorator for removing
     */
    public class CalendarSelectorDecoratorRemover implements DayViewDecorator {
        private CalendarDay startDay, endDay;
        private Context context;

        public CalendarSelectorDecoratorRemover(Context context) {
            this.context = context;
        }

        /**
         * determine if calendarDay is the end day of the range and not the start day
         *
         * @param calendarDay day which we need to check
         * @return true if calendarDay equals endDay, differs from startDay and is not strictly inside the range
         * or else return false
         */
        @Override
        public boolean shouldDecorate(CalendarDay calendarDay) {
            if (startDay != null && endDay != null && (!calendarDay.isAfter(startDay) || !calendarDay.isBefore(endDay))) {
                if (!startDay.equals(calendarDay) && endDay.equals(calendarDay)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * decorate background of selected days
         *
         * @param dayViewFacade root layout of day view
         */
        @Override
        public void decorate(DayViewFacade dayViewFacade) {
            dayViewFacade.setSelectionDrawable(ContextCompat.getDrawable(context, R.drawable.calendar_selector_usercommon));
        }

        /**
         * set decorator from date and to date
         *
         * @param from from date
         * @param to   to date
         */
        public void setDate(CalendarDay from, CalendarDay to) {
            startDay = from;
            endDay = to;
        }
    }
}
