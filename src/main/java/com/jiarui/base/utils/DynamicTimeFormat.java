/*
 * DateFormat whose time text gets shorter the closer the date is to now, and which then inserts
 * that text into mPattern with String.format. With mPattern "上次更新 %s", a time of 09:05 today gives
 * "上次更新 09:05". Another day in this year uses "MM-dd HH:mm", and another year adds the year. parse
 * always returns null, so this class only formats.
 */
package com.jiarui.base.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DynamicTimeFormat extends DateFormat {
    private final String mPattern;

    public DynamicTimeFormat(String pattern) {
        this.mPattern = pattern;
        // DateFormat's protected calendar field is not set by the superclass constructor here, and
        // format below uses it, so it must be assigned.
        this.calendar = Calendar.getInstance();
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        Calendar now = Calendar.getInstance();
        calendar.setTime(date);
        String timePattern;
        if (calendar.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            timePattern = "yyyy-MM-dd HH:mm";
        } else if (calendar.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            timePattern = "MM-dd HH:mm";
        } else {
            timePattern = "HH:mm";
        }
        String time = new SimpleDateFormat(timePattern, Locale.getDefault()).format(date);
        // mPattern needs exactly one %s for the time text.
        return toAppendTo.append(String.format(mPattern, time));
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        return null;
    }
}
