/*
 * Shows an AlertDialog that holds a date picker and a 24-hour time picker, and keeps a formatted
 * "yyyy年MM月dd日 HH:mm" string in sync with them. The initial text, if given, is parsed by splitting
 * on 年, 月, 日 and ":"; otherwise the current time is used. Every date or time change rebuilds
 * dateText from both pickers and sets it as the dialog title. DateTimeConfirmListener then copies
 * dateText into the caller's TextView. showDialog is the entry point and must run before any
 * change callback, because those callbacks write to the dialog it creates.
 */
package com.zx.hwotc.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zx.hwotc.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickerDialog implements
        DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog ad;
    private String initialDate;
    private Activity activity;

    public DateTimePickerDialog(Activity activity, String initialDate) {
        this.activity = activity;
        this.initialDate = initialDate;
    }

    /**
     * Finds compare by its first occurrence when parameter is "index", otherwise by its last;
     * returns the text before it for "front", otherwise the text after it, and "" when compare is
     * absent. For example, cutAt("a:b:c", ":", "last", "back") gives "c". The +1 skips exactly one
     * character, so compare is expected to be a single character.
     */
    public static String cutAt(String input, String compare,
                               String parameter, String parameter2) {
        int parameterPost;
        if (parameter.equalsIgnoreCase("index")) {
            parameterPost = input.indexOf(compare);
        } else {
            parameterPost = input.lastIndexOf(compare);
        }

        if (parameter2.equalsIgnoreCase("front")) {
            if (parameterPost != -1) {
                return input.substring(0, parameterPost);
            }
        } else {
            if (parameterPost != -1) {
                return input.substring(parameterPost + 1, input.length());
            }
        }
        return "";
    }

    /**
     * Expects text shaped like the dialog's own format, with numbers before 年, 月 and 日 and then
     * "H:M"; each part is trimmed and parsed, so a missing or non-numeric part throws
     * NumberFormatException. The month is lowered by one for Calendar, and seconds keep the
     * current time's value.
     */
    private Calendar parseDate(String deadLine){
        Calendar cal=Calendar.getInstance();
        String day_time = cutAt(deadLine, "日", "index", "front");
        String time = cutAt(deadLine, "日", "index", "back");
        String year = cutAt(day_time, "年", "index", "front");
        String day_month = cutAt(day_time, "年", "index", "back");
        String month = cutAt(day_month, "月", "index", "front");
        String day = cutAt(day_month, "月", "index", "back");
        String hour = cutAt(time, ":", "index", "front");
        String minute = cutAt(time, ":", "index", "back");
        cal.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim())-1, Integer.valueOf(day.trim()), Integer.valueOf(hour.trim()), Integer.valueOf(minute.trim()));
        return cal;
    }

    public AlertDialog showDialog(final TextView tv) {
        LinearLayout dateTimeLayout = (LinearLayout) activity
                .getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
        initPickers(datePicker, timePicker);
        timePicker.setIs24HourView(true);
        // Registered only after initPickers has set the hour and minute, so those setters cannot
        // call onDateChanged before the dialog exists.
        timePicker.setOnTimeChangedListener(this);
        ad = new AlertDialog.Builder(activity)
                .setTitle(initialDate)
                .setView(dateTimeLayout)
                .setPositiveButton("确定",
                        new DateTimeConfirmListener(this, tv))
                .setNegativeButton("取消", new DateTimeCancelListener(this)).show();
        // Fills dateText and the title right away, so pressing confirm without touching either
        // picker still writes the shown value.
        onDateChanged(null, 0, 0, 0);
        return ad;
    }

    public void initPickers(DatePicker dp, TimePicker tp) {
        Calendar calendar = Calendar.getInstance();
        // Null or empty text falls back to now, and initialDate is rewritten so the dialog title
        // shows that value.
        if (initialDate != null && !"".equals(initialDate)) {
            calendar = parseDate(initialDate);
        } else {
            // Calendar.MONTH is zero-based; parseDate expects the month as written
            initialDate = new StringBuilder().append(calendar.get(Calendar.YEAR))
                    .append("年").append(calendar.get(Calendar.MONTH) + 1).append("月").append
                            (calendar.get(Calendar.DAY_OF_MONTH)).append("日 ").append(calendar
                            .get(Calendar
                            .HOUR_OF_DAY)).append(":").append(calendar
                    .get(Calendar.MINUTE)).toString();
        }
        // Passing this as the listener routes every date change to onDateChanged.
        dp.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
        tp.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Package-visible so DateTimeConfirmListener can read it; set only by onDateChanged.
     */
    String dateText;

    /**
     * Ignores its arguments and reads both pickers, which is why it can be called with null and
     * zeros from showDialog and onTimeChanged.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();

        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker
                .getDayOfMonth(), timePicker.getCurrentHour(), timePicker
                .getCurrentMinute());
        // Zero-padded output in the same pattern that parseDate can read back.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        dateText = sdf.format(calendar.getTime());
        ad.setTitle(dateText);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        onDateChanged(null, 0, 0, 0);
    }
}
