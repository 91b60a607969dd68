/* Stand-in for the qqtheme AndroidPicker library's DatePicker: DateTimePicker's year, month and day wheels without time; only the members the app calls. */
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends DateTimePicker {

    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    /** mode: DateTimePicker.YEAR_MONTH_DAY. */
    public DatePicker(Activity activity, int mode) {
        super(activity, mode, NONE);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        setDateRangeStart(startYear, startMonth, startDay);
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        setDateRangeEnd(endYear, endMonth, endDay);
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedItem(year, month, day, 0, 0);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    @Override
    void notifyWheel(int field, int index, String value) {
        if (onWheelListener == null) {
            return;
        }
        if (field == YEAR) {
            onWheelListener.onYearWheeled(index, value);
        } else if (field == MONTH) {
            onWheelListener.onMonthWheeled(index, value);
        } else if (field == DAY) {
            onWheelListener.onDayWheeled(index, value);
        }
    }

    @Override
    void onConfirm() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
