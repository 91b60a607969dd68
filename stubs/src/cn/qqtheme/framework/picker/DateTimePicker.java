/* Stand-in for the qqtheme AndroidPicker library's DateTimePicker: a dialog of NumberPicker wheels (year, month, day, hour, minute); only the members the app calls. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Wheels of numbers (no zero padding) inside an AlertDialog with "确定" and "取消". The date range
 * limits every wheel (months and days at the ends of the range, days to the month's length). A
 * turned wheel first updates the selection, then tells the OnWheelListener; "确定" hands the
 * selection to the pick listener. The selection is kept between two show() calls.
 */
public class DateTimePicker {

    /** Date mode: year, month and day wheels. */
    public static final int YEAR_MONTH_DAY = 0;
    /** Time mode: no time wheels. */
    static final int NONE = -1;
    /** Time mode: hour (0-23) and minute wheels. */
    static final int HOUR_24 = 3;

    static final int YEAR = 0;
    static final int MONTH = 1;
    static final int DAY = 2;
    static final int HOUR = 3;
    static final int MINUTE = 4;

    protected final Activity activity;
    private final boolean withTime;

    private int startYear;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear;
    private int endMonth = 12;
    private int endDay = 31;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    private boolean resetWhileWheel = true;
    private boolean canceledOnTouchOutside;
    private boolean useWeight;
    private int topPadding;
    private CharSequence titleText;

    private AlertDialog dialog;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    private OnYearMonthDayTimePickListener onDateTimePickListener;
    private OnWheelListener onWheelListener;

    /** A year-month-day picker with the given time mode (3: 24-hour hour and minute wheels). */
    public DateTimePicker(Activity activity, int timeMode) {
        this(activity, YEAR_MONTH_DAY, timeMode);
    }

    DateTimePicker(Activity activity, int dateMode, int timeMode) {
        // Only the year-month-day date mode and the no-time or 24-hour time modes are built here;
        // the library's picker also takes year-month and month-day date modes and a 12-hour time
        // mode, which throw in this stub.
        if (dateMode != YEAR_MONTH_DAY) {
            throw new IllegalArgumentException("only YEAR_MONTH_DAY is supported: " + dateMode);
        }
        if (timeMode != NONE && timeMode != HOUR_24) {
            throw new IllegalArgumentException("only time mode NONE or 24-hour (3) is supported: " + timeMode);
        }
        this.activity = activity;
        this.withTime = timeMode == HOUR_24;
        Calendar now = Calendar.getInstance();
        startYear = now.get(Calendar.YEAR) - 20;
        endYear = now.get(Calendar.YEAR) + 20;
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);

        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }

    public void setDateRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        clampSelection();
    }

    public void setDateRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        clampSelection();
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        clampSelection();
    }

    /** true: turning the year wheel moves month and day to their first values; false keeps them. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /** true: the wheels share the dialog's width evenly. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Space in pixels above the wheels. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** The dialog's title; changes the open dialog too. */
    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (dialog != null) {
            dialog.setTitle(titleText);
        }
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return String.valueOf(month);
    }

    public String getSelectedDay() {
        return String.valueOf(day);
    }

    public String getSelectedHour() {
        return String.valueOf(hour);
    }

    public String getSelectedMinute() {
        return String.valueOf(minute);
    }

    public void show() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, topPadding, 0, 0);

        yearWheel = addWheel(row, "年", startYear, endYear, year, YEAR);
        monthWheel = addWheel(row, "月", minMonth(), maxMonth(), month, MONTH);
        dayWheel = addWheel(row, "日", minDay(), maxDay(), day, DAY);
        if (withTime) {
            hourWheel = addWheel(row, "时", 0, 23, hour, HOUR);
            minuteWheel = addWheel(row, "分", 0, 59, minute, MINUTE);
        }

        dialog = new AlertDialog.Builder(activity)
                .setTitle(titleText != null ? titleText : "请选择")
                .setView(row)
                .setPositiveButton("确定", (d, which) -> {
                    readWheels();
                    onConfirm();
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(d -> dialog = null);
        dialog.show();
    }

    /** Takes the values the wheels show, so a value set on a wheel directly counts too. */
    private void readWheels() {
        year = yearWheel.getValue();
        month = monthWheel.getValue();
        day = dayWheel.getValue();
        if (withTime) {
            hour = hourWheel.getValue();
            minute = minuteWheel.getValue();
        }
        clampSelection();
    }

    private NumberPicker addWheel(LinearLayout row, String unit, int min, int max, int value, final int field) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(field, newVal));
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.addView(wheel, params);
        TextView label = new TextView(activity);
        label.setText(unit);
        row.addView(label);
        return wheel;
    }

    private void onWheelChanged(int field, int value) {
        switch (field) {
            case YEAR:
                year = value;
                if (resetWhileWheel) {
                    month = minMonth();
                    day = minDay();
                }
                clampSelection();
                refreshWheel(monthWheel, minMonth(), maxMonth(), month);
                refreshWheel(dayWheel, minDay(), maxDay(), day);
                notifyWheel(YEAR, value - startYear, String.valueOf(value));
                break;
            case MONTH:
                month = value;
                if (resetWhileWheel) {
                    day = minDay();
                }
                clampSelection();
                refreshWheel(dayWheel, minDay(), maxDay(), day);
                notifyWheel(MONTH, value - minMonth(), String.valueOf(value));
                break;
            case DAY:
                day = value;
                notifyWheel(DAY, value - minDay(), String.valueOf(value));
                break;
            case HOUR:
                hour = value;
                notifyWheel(HOUR, value, String.valueOf(value));
                break;
            default:
                minute = value;
                notifyWheel(MINUTE, value, String.valueOf(value));
                break;
        }
    }

    private static void refreshWheel(NumberPicker wheel, int min, int max, int value) {
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }

    /** Tells the wheel listener which wheel turned; DatePicker sends it to its own listener. */
    void notifyWheel(int field, int index, String value) {
        if (onWheelListener == null) {
            return;
        }
        switch (field) {
            case YEAR:
                onWheelListener.onYearWheeled(index, value);
                break;
            case MONTH:
                onWheelListener.onMonthWheeled(index, value);
                break;
            case DAY:
                onWheelListener.onDayWheeled(index, value);
                break;
            case HOUR:
                onWheelListener.onHourWheeled(index, value);
                break;
            default:
                onWheelListener.onMinuteWheeled(index, value);
                break;
        }
    }

    /** "确定": hands the selection to the pick listener; DatePicker sends it to its own listener. */
    void onConfirm() {
        if (onDateTimePickListener != null) {
            onDateTimePickListener.onDateTimePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay(),
                    getSelectedHour(), getSelectedMinute());
        }
    }

    private int minMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int maxMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int minDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int maxDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int length = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, length) : length;
    }

    /** Keeps the selection inside the range and the month's length. */
    private void clampSelection() {
        year = Math.max(startYear, Math.min(endYear, year));
        month = Math.max(minMonth(), Math.min(maxMonth(), month));
        day = Math.max(minDay(), Math.min(maxDay(), day));
        hour = Math.max(0, Math.min(23, hour));
        minute = Math.max(0, Math.min(59, minute));
    }
}
