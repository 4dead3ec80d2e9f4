/*
 * Bottom dialog with five NumberPicker wheels for year, month, day, hour and minute that picks a
 * time between a start and an end given in the "yyyy-MM-dd HH:mm" pattern. Each wheel change
 * rebuilds a Calendar from all wheels and passes it to update, which clamps it into the range,
 * stores it in selected, and resets every wheel's bounds and value. Confirm formats selected with
 * the same pattern and passes it to the Callback; cancel only dismisses. show applies an initial
 * time before displaying, and an unparsable time leaves the previous selection in place.
 */
package com.alvinor.smart_canteen_sh.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(String time);
    }

    /**
     * Maps wheel index to Calendar field. Index 1 is Calendar.MONTH, which counts from 0, so
     * value() adds 1 to it and fromPickers subtracts 1.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    /**
     * One pattern both parses the start, end and initial times and formats the confirmed result,
     * so all of them must use it.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    /**
     * After the constructor's first update, this always lies between startTime and endTime, with
     * seconds and milliseconds at zero.
     */
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[5];
    private final Dialog dialog;
    /**
     * Kept so update can apply the wrap setting again after changing bounds, because changing a
     * NumberPicker's bounds may reset its wrapping.
     */
    private boolean loop = true;

    public CustomDatePicker(Context context, Callback callback, String start, String end, String title) {
        try {
            // Both strings must match the pattern; otherwise the constructor throws an
            // IllegalArgumentException wrapping the ParseException.
            startTime.setTime(format.parse(start));
            endTime.setTime(format.parse(end));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        // 12dp converted to pixels; for example, a density of 2.0 gives 24px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(padding, padding, padding, padding);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        top.addView(cancel);
        // Zero width with weight 1 lets the title take all the space between cancel and confirm
        // and centre its text there.
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(confirm);

        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new NumberPicker(context);
            if (i > 0) {
                // The year wheel shows its plain number; the other wheels are zero-padded, so 5
                // shows as "05".
                pickers[i].setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
            }
            // Any change runs the whole time through update, so later wheels get new bounds; for
            // example, moving the month to February lowers the day maximum to 28 or 29.
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> update(fromPickers()));
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(top);
        root.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            // Sends selected rather than raw wheel values, so the result is always the clamped
            // time.
            callback.onTimeSelected(format.format(selected.getTime()));
            dialog.dismiss();
        });
        // The initial selection is the current time, clamped into the range.
        update(selected);
    }

    public void show(String time) {
        setSelectedTime(time);
        dialog.show();
    }

    /**
     * A time that does not parse returns silently, and the dialog keeps its previous selection.
     */
    public void setSelectedTime(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(time));
        } catch (ParseException e) {
            return;
        }
        update(calendar);
    }

    public void showSpecificTime(boolean show) {
        // Hidden wheels still hold values, so fromPickers and the confirmed result still include
        // hour and minute.
        pickers[3].setVisibility(show ? View.VISIBLE : View.GONE);
        pickers[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows only the hour and minute wheels; the date part stays at whatever the hidden wheels
     * hold.
     */
    public void showSpecificOnlyTime() {
        for (int i = 0; i < pickers.length; i++) {
            pickers[i].setVisibility(i >= 3 ? View.VISIBLE : View.GONE);
        }
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
        for (NumberPicker picker : pickers) {
            picker.setWrapSelectorWheel(isLoop);
        }
    }

    /**
     * Builds the date with day 1 first so getActualMaximum reflects the chosen month, then clamps
     * the day. For example, wheels at 2023, 2 and 31 become 2023-02-28. clear() keeps seconds and
     * milliseconds at zero.
     */
    private Calendar fromPickers() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1,
                pickers[3].getValue(), pickers[4].getValue());
        calendar.set(Calendar.DAY_OF_MONTH,
                Math.min(pickers[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    /**
     * Wheel value for a field; for example, Calendar.MONTH 0 (January) gives 1.
     */
    private static int value(Calendar calendar, int index) {
        return calendar.get(FIELDS[index]) + (index == 1 ? 1 : 0);
    }

    /**
     * Clamping assigns startTime or endTime by reference, but only their millis are copied into
     * selected. Setting seconds to zero below therefore never changes the range bounds.
     */
    private void update(Calendar calendar) {
        if (calendar.before(startTime)) {
            calendar = startTime;
        } else if (calendar.after(endTime)) {
            calendar = endTime;
        }
        selected.setTimeInMillis(calendar.getTimeInMillis());
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        int[] min = {startTime.get(Calendar.YEAR), 1, 1, 0, 0};
        // The day maximum follows the selected month, for example 30 in April.
        int[] max = {endTime.get(Calendar.YEAR), 12, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59};
        // A wheel is limited by the start or end only while every earlier wheel equals the start
        // or end value. For example, with start 2023-03-15 10:30 and selected 2023-03-20 09:00,
        // year and month match, so the day minimum is 15. The day differs, so the hour minimum
        // falls back to 0.
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < pickers.length; i++) {
            if (i > 0) {
                atStart &= value(selected, i - 1) == value(startTime, i - 1);
                atEnd &= value(selected, i - 1) == value(endTime, i - 1);
            }
            NumberPicker picker = pickers[i];
            // Dropping the minimum to 0 before setting the new maximum means the minimum is never
            // above the maximum while the bounds change.
            picker.setMinValue(0);
            picker.setMaxValue(atEnd ? value(endTime, i) : max[i]);
            picker.setMinValue(atStart ? value(startTime, i) : min[i]);
            // Set after the bounds, so the value falls inside the new range.
            picker.setValue(value(selected, i));
            picker.setWrapSelectorWheel(loop);
        }
    }
}
