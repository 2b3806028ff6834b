package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time picker dialog. The fields shown (year, month, day, hour, minute, second) are set
 * with setType; the chosen value is handed on as "yyyy-MM-dd HH:mm:ss" cut to those fields.
 */
public class DatePicker {

    public interface OnDateSelectListener {
        void onDateSelected(String date);
    }

    public interface OnRangeSelectListener {
        void onRangeSelected(String startDate, String endDate);
    }

    private final boolean[] fields = {true, true, true, false, false, false};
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

    /** Formats the given values, keeping only the shown fields. */
    public String format(int year, int month, int day, int hour, int minute, int second) {
        StringBuilder text = new StringBuilder();
        int[] values = {year, month, day, hour, minute, second};
        String[] separators = {"", "-", "-", " ", ":", ":"};
        for (int i = 0; i < values.length; i++) {
            if (!fields[i]) continue;
            if (text.length() > 0) text.append(separators[i]);
            text.append(String.format(Locale.CHINA, i == 0 ? "%04d" : "%02d", values[i]));
        }
        return text.toString();
    }

    public void show(Context context, String title, final OnDateSelectListener listener) {
        Calendar now = Calendar.getInstance();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[6];
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        int[] current = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setMinValue(ranges[i][0]);
            pickers[i].setMaxValue(ranges[i][1]);
            pickers[i].setValue(current[i]);
            if (fields[i]) row.addView(pickers[i]);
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
                        listener.onDateSelected(format(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(),
                                pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue()));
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
