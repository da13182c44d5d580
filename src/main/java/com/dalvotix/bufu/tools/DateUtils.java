/*
 * Date and time helpers, most passing through to the inherited DateUtil methods. The rest are
 * computed here: the yyyyMMdd path date, the countdown text, millisecond parsing that never
 * throws, and month length.
 */
package com.dalvotix.bufu.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具；解析和格式化交给 {@link DateUtil}
 */
public class DateUtils extends DateUtil {

    public static String getTime() {
        return currentDateTime();
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getToday() {
        return currentDate();
    }

    public static String getCurrentDate() {
        return currentDate();
    }

    /**
     * Plain string equality with today's date text, so null or another format such as yyyyMMdd
     * gives false.
     */
    public static boolean isToday(String date) {
        return getToday().equals(date);
    }

    /**
     * 上传目录用的日期 yyyyMMdd
     */
    public static String getDatePath() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    public static String getDateString() {
        return getDatePath();
    }

    /**
     * 显示为“几分钟前”一类的相对时间
     */
    public static String formatTime(String dateTime) {
        return toRelativeTime(dateTime);
    }

    public static String formatTime(long millis) {
        return formatMillis(millis);
    }

    public static String formatDuration(int millis) {
        return formatDurationMs(millis);
    }

    /**
     * 倒计时文本，超过一天时带天数
     */
    public static String formatCountdown(long millis) {
        // Negative input is clamped to 0, and milliseconds are truncated to whole seconds.
        long seconds = Math.max(millis, 0) / 1000;
        long days = seconds / (24 * 60 * 60);
        // For 90061000 ms: 90061 s gives 1 day and 3661 s left, which splits into 1 hour, 1 minute
        // and 1 second.
        seconds %= 24 * 60 * 60;
        String clock = padTwoDigits((int) (seconds / 3600)) + ":" + padTwoDigits((int) (seconds % 3600 / 60))
                + ":" + padTwoDigits((int) (seconds % 60));
        // The day count is prefixed with 天 only when at least one whole day remains.
        return days > 0 ? days + "天" + clock : clock;
    }

    public static long parseToMillis(String dateTime, String format) {
        try {
            return parseMillis(dateTime, format);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0, so callers can't tell it apart from the epoch.
            return 0;
        }
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets all fields, so the current day of month can't push the date into the next
        // month before the maximum is read.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Callers pass months 1..12, and Calendar counts from 0; month 2 of a leap year gives 29.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
