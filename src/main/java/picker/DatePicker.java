package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog. The callers' six flags come in pairs, one pair for the year, the month and
 * the day: a field is shown when a flag of its pair is set, and the chosen value is handed on as
 * "yyyy-MM-dd" cut to those fields (all six flags give a day, the first four a month: "yyyy-MM").
 */
public class DatePicker {

    public interface OnDateSelectListener {
        void onDateSelected(String date);
    }

    public interface OnRangeSelectListener {
        void onRangeSelected(String startDate, String endDate);
    }

    private final boolean[] fields = {true, true, true, true, true, true};
    private AlertDialog dialog;

    public void setType(boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second) {
        fields[0] = year;
        fields[1] = month;
        fields[2] = day;
        fields[3] = hour;
        fields[4] = minute;
        fields[5] = second;
    }

    public void setShowFields(boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second) {
        setType(year, month, day, hour, minute, second);
    }

    public void setDisplayFields(boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second) {
        setType(year, month, day, hour, minute, second);
    }

    public void setShowType(boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second) {
        setType(year, month, day, hour, minute, second);
    }

    private boolean shown(int field) {
        return fields[2 * field] || fields[2 * field + 1];
    }

    /** Formats the given year, month and day, keeping only the shown fields. */
    public String format(int year, int month, int day) {
        StringBuilder text = new StringBuilder();
        int[] values = {year, month, day};
        for (int i = 0; i < values.length; i++) {
            if (!shown(i)) continue;
            if (text.length() > 0) text.append('-');
            text.append(String.format(Locale.CHINA, i == 0 ? "%04d" : "%02d", values[i]));
        }
        return text.toString();
    }

    public void show(Context context, String title, final OnDateSelectListener listener) {
        Calendar now = Calendar.getInstance();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[3];
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}};
        int[] current = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setMinValue(ranges[i][0]);
            pickers[i].setMaxValue(ranges[i][1]);
            pickers[i].setValue(current[i]);
            if (shown(i)) row.addView(pickers[i]);
        }
        // The day column follows the chosen year and month.
        NumberPicker.OnValueChangeListener monthLength = (picker, oldVal, newVal) -> {
            Calendar month = Calendar.getInstance();
            month.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
            pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        pickers[0].setOnValueChangedListener(monthLength);
        pickers[1].setOnValueChangedListener(monthLength);
        monthLength.onValueChange(pickers[1], 0, 0);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.onDateSelected(format(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue()));
                    }
                })
                .create();
        dialog.show();
    }

    /** Picks a range: the start date, then the end date, and hands both on. */
    public void show(final Context context, final String title, String startDate, String endDate, final OnRangeSelectListener listener) {
        show(context, title, new OnDateSelectListener() {
            @Override
            public void onDateSelected(final String start) {
                show(context, title, new OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String end) {
                        listener.onRangeSelected(start, end);
                    }
                });
            }
        });
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
