/*
 * Converts between strings in the "yyyy-MM-dd HH:mm:ss" layout held by DATE_TIME_FORMAT and other
 * display forms, and formats durations and relative times. Most converters parse with
 * DATE_TIME_FORMAT, reformat with a new pattern, and return null for empty or unparseable input.
 * Duration formatters split milliseconds into hours, minutes and seconds and pad each part with
 * padTwoDigits. Other helpers compute ages, compare or subtract timestamps, and test whether the
 * current clock time lies in a daily range.
 */
package com.dalvotix.bufu.tools;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Shared by most parsing methods here, so every input string must match this exact layout.
     */
    public final static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static String formatMillisWith(long timestamp,
                                           SimpleDateFormat formatter) {
        return formatter.format(new Date(timestamp));
    }

    public static String formatMillis(long timestamp) {
        return formatMillisWith(timestamp, DATE_TIME_FORMAT);
    }

    /**
     * Returns 0 when the string is not "yyyy-MM-dd". A future date still throws from getAge.
     */
    public static int parseAge(String birthday) {
        int age = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        try {
            Date date = df.parse(birthday);
            age = getAge(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    public static int getAge(Date birthDay) {
        int age = 0;
        Calendar bir = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();

        // A null date gives age 0 before any comparison.
        if (birthDay == null) return age;
        cal.setTime(new Date());
        bir.setTime(birthDay);
        if (bir.after(cal)) {//如果传入的时间，在当前时间的后面，不合理，
            throw new IllegalArgumentException(
                    "Can't be born in the future");
        }
        age = cal.get(Calendar.YEAR) - bir.get(Calendar.YEAR);
        // Month times 100 plus day turns a month and day into one comparable number, since days
        // never reach 100. For example, month index 2 and day 5 give 205, and month index 5 and
        // day 10 give 510. Because 205 < 510 the birthday has not yet come this year, so one year
        // is taken off.
        int monthNow = cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH);
        int monthBirth = bir.get(Calendar.MONTH) * 100 + bir.get(Calendar.DAY_OF_MONTH);
        if (monthNow < monthBirth) {//如果阳历还没过生日，则减一岁
            age--;
        }
        return age;
    }

    public static String currentDateTime() {
        return formatMillis(System.currentTimeMillis());
    }

    public static String currentDateTimeMillis() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS",Locale.getDefault()).format(new Date());
    }

    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new Date());
    }

    public static String toDateString(String dateTime) {
        String date = null;
        if (!TextUtils.isEmpty(dateTime)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
            try {
                date = df.format(DATE_TIME_FORMAT.parse(dateTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Like the other converters below, an empty input or a parse failure returns null. Only the
     * output pattern differs.
     */
    public static String toChineseDate(String dateTimeString) {
        final String dateTime;
        if (TextUtils.isEmpty(dateTimeString)) {
            dateTime = null;
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日",Locale.getDefault());
            try {
                dateTime = df.format(DATE_TIME_FORMAT.parse(dateTimeString));
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return dateTime;
    }

    public static String toDateMinute(String dateTimeString){
        final String dateTime;
        if (TextUtils.isEmpty(dateTimeString)) {
            dateTime = null;
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault());
            try {
                dateTime = df.format(DATE_TIME_FORMAT.parse(dateTimeString));
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return dateTime;
    }

    public static String toRelativeTime(String input) {

        String output;
        try {
            // A parse failure yields "刚刚", the same text as a difference of ten seconds or less.
            long time = parseMillis(input, "yyyy-MM-dd HH:mm:ss");
            output = timeAgo(time);
        } catch (ParseException e) {
            e.printStackTrace();
            output = "刚刚";
        }
        return output;
    }

    public static String toHourMinute(String dateAndTime) {
        final String dateTime;
        if (TextUtils.isEmpty(dateAndTime)) {
            dateTime = null;
        } else {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm",Locale.getDefault());
            try {
                dateTime = df.format(DATE_TIME_FORMAT.parse(dateAndTime));
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return dateTime;
    }

    public static String toMonthDayTime(String dateAndTime) {
        final String montDayAndTime;
        if (TextUtils.isEmpty(dateAndTime)) {
            montDayAndTime = null;
        } else {
            // The output has two spaces between the date and the time.
            SimpleDateFormat df = new SimpleDateFormat("MM-dd  HH:mm",Locale.getDefault());
            try {
                montDayAndTime = df.format(DATE_TIME_FORMAT.parse(dateAndTime));
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return montDayAndTime;
    }

    public static String toChineseMonthDay(String dateAndTime) {
        final String montDayAndTime;
        if (TextUtils.isEmpty(dateAndTime)) {
            montDayAndTime = null;
        } else {
            SimpleDateFormat df = new SimpleDateFormat("MM月dd日",Locale.getDefault());
            try {
                montDayAndTime = df.format(DATE_TIME_FORMAT.parse(dateAndTime));
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return montDayAndTime;
    }

    public static String toDotMonthDay(String dateAndTime) {
        final String montDayAndTime;
        if (TextUtils.isEmpty(dateAndTime)) {
            montDayAndTime = null;
        } else {
            SimpleDateFormat df = new SimpleDateFormat("MM.dd",Locale.getDefault());
            try {
                montDayAndTime = df.format(DATE_TIME_FORMAT.parse(dateAndTime));
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return montDayAndTime;
    }

    /**
     * Unlike the other converters, a parse failure returns an empty string rather than null, and
     * the input is not checked for emptiness first.
     */
    @SuppressLint("SimpleDateFormat")
    public static String toMonthDay(String dateString) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String date;
        try {
            Date startDate = df.parse(dateString);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            date = sdf.format(startDate);
        } catch (ParseException e) {
            date = "";
            e.printStackTrace();
        }
        return date;
    }

    public static String timeAgo(long timestamp) {
        // Uses whole seconds between now and the timestamp. A future timestamp gives a negative
        // difference and therefore falls into the first branch.
        return formatSecondsAgo((System.currentTimeMillis() - timestamp) / 1000);
    }

    public static String formatSecondsAgo(long diff) {

        String ago;
        if (diff <= 10) {
            ago = "刚刚";
        } else if (diff <= 60) {
            ago = diff + "秒前";
        } else if (diff / 60 <= 60) {
            ago = diff / 60 + "分钟前";
        } else if (diff / (60 * 60) <= 24) {
            // For example, 90000 s is 25 hours, which fails this test. The day branch then gives
            // 90000/86400 = 1, so "1天前".
            ago = diff / (60 * 60) + "小时前";
        } else if (diff / (60 * 60 * 24) <= 7) {
            ago = diff / (60 * 60 * 24) + "天前";
        } else if (diff / (60 * 60 * 24) <= 30) {
            // The weeks branch covers 8 to 30 days. For example, 10 days is 864000 s, and
            // 864000/604800 gives "1周前".
            ago = diff / (60 * 60 * 24 * 7) + "周前";
        } else if (diff / (60 * 60 * 24) <= 365) {
            // Months divide by 31 days. For example, 40 days gives 40/31 = 1, so "1月前".
            ago = diff / (60 * 60 * 24 * 31) + "月前";
        } else {
            ago = diff / (60 * 60 * 24 * 365) + "年前";
        }

        return ago;
    }

    public static boolean isAfter(String leftDateTime, String rightDateTime) {

        boolean flag = false;

        Calendar left = Calendar.getInstance();
        Calendar right = Calendar.getInstance();

        try {
            left.setTime(DATE_TIME_FORMAT.parse(leftDateTime));
            right.setTime(DATE_TIME_FORMAT.parse(rightDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return flag;
        }

        // Returns true only when the left time is strictly later. Equal times or a parse failure
        // give false.
        int compareResult = left.compareTo(right);
        if (compareResult != 0 && compareResult >= 0) {
            flag = true;
        }
        return flag;
    }

    public static long parseMillis(String dateTimeString, String format)
            throws ParseException {
        Date date = parseDate(dateTimeString, format);
        return toMillis(date);
    }


    public static Date parseDate(String dateTimeString, String format)
            throws ParseException {
        return new SimpleDateFormat(format,Locale.getDefault()).parse(dateTimeString);
    }

    public static long toMillis(Date dateTime) {
        return dateTime.getTime();
    }

    /**
     * The Long is narrowed with intValue, so values beyond the int range wrap. Minutes are not
     * capped: 3725000 ms becomes 3725 s, which is 62 min 5 s and prints "62:05".
     */
    public static String formatMinutesSeconds(Long time) {
        int seconds = time.intValue() / 1000;
        int minutes = 0;
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds %= 60;
        }

        String minutesString = padTwoDigits(minutes);
        String secondsString = padTwoDigits(seconds);
        return minutesString + ":" + secondsString;
    }

    /**
     * Whole minutes are rounded down. For example, 119999 ms is 119 s, which gives "1分钟后".
     * Anything under 60 s gives "0分钟后".
     */
    public static String minutesFromNow(Long time) {
        int seconds = time.intValue() / 1000;
        int minutes = 0;
        if (seconds >= 60) {
            minutes = seconds / 60;
        }
        return minutes + "分钟后";
    }

    /**
     * For example, 3725000 ms becomes 3725 s, then 62 min 5 s, then 1 h 2 min 5 s, printed as
     * "01时02分05秒".
     */
    public static String formatHms(Long time) {
        int seconds = time.intValue() / 1000;
        int minutes = 0;
        int hours = 0;

        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds %= 60;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes %= 60;
        }

        String hoursString = padTwoDigits(hours);
        String minutesString = padTwoDigits(minutes);
        String secondsString = padTwoDigits(seconds);
        return hoursString + "时" + minutesString + "分" + secondsString + "秒";
    }


    /**
     * Same split as formatHms with colon separators, so 3725000 gives "01:02:05".
     */
    public static String formatClock(long currentTime) {
        int seconds = (int) (currentTime / 1000);
        int minutes = 0;
        int hours = 0;

        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds %= 60;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes %= 60;
        }

        String hoursString = padTwoDigits(hours);
        String minutesString = padTwoDigits(minutes);
        String secondsString = padTwoDigits(seconds);
        return hoursString + ":" + minutesString + ":" + secondsString;
    }

    /**
     * 判断当前时间是否在 HH:mm:ss 区间内，起点不小于终点时视为跨午夜的区间
     */
    public static boolean isInTimeRange(String strat, String end) {
        boolean flag = true;

        long start = toSeconds(strat);
        long end_ = toSeconds(end);

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
        Date date = new Date();
        String nowDate = sdf.format(date);
        long now = toSeconds(nowDate);

        // A normal range is inclusive at both ends. When start is not less than end, the range
        // wraps past midnight. For example, with 22:00:00 (79200) and 06:00:00 (21600), noon
        // (43200) lies between them and is outside. Equal bounds leave no excluded span, so every
        // time is inside.
        if (start < end_) {
            if (now < start || now > end_) {
                flag = false;
            }
        } else if (start >= end_) {
            if (now < start && now > end_) {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Requires three colon-separated integer fields. For example, "01:02:03" gives 3600 + 120 + 3
     * = 3723.
     */
    private static long toSeconds(String date) {
        long seconds;
        String[] split = date.split(":");
        int hours = Integer.parseInt(split[0]);
        int minutes = Integer.parseInt(split[1]);
        int second = Integer.parseInt(split[2]);
        seconds = hours * 60 * 60 + minutes * 60 + second;
        return seconds;
    }

    /**
     * Gives the same result as formatMinutesSeconds for an int input, for example 65000 becomes
     * "01:05".
     */
    public static String formatDurationMs(int millis) {
        int second = millis / 1000;
        int minute = second / 60;
        second = second % 60;
        String minuteString = padTwoDigits(minute);
        String secondString = padTwoDigits(second);
        return minuteString + ":" + secondString;
    }

    public static String padTwoDigits(int digit) {
        // Pads single digits only: 7 gives "07", while 12 and 100 stay unchanged.
        return digit < 10 ? "0" + digit : digit + "";
    }

    /**
     * 比较两个时间，给出时间差
     */
    public static long diffMillis(String leftDateTime, String rightDateTime) {

        long sub = 0;
        try {

            Date d1 = DATE_TIME_FORMAT.parse(leftDateTime);
            Date d2 = DATE_TIME_FORMAT.parse(rightDateTime);
            // The result is right minus left, so it is positive when the right time is later. Any
            // exception leaves 0, the same value as for equal times.
            sub = d2.getTime() - d1.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sub;
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return currentDateTime();
    }

    public static String getNow() {
        return currentDateTime();
    }

    public static String formatDate(String dateTime) {
        return toDateString(dateTime);
    }

    /**
     * 时长显示为 分:秒
     */
    public static String formatTime(long millis) {
        return formatMinutesSeconds(millis);
    }

    /**
     * 未开始时距开始的毫秒数，已开始时距结束的毫秒数，已结束为 0
     */
    public static long getRemainingTime(long startMillis, long endMillis) {
        long now = System.currentTimeMillis();
        // For example, if start is 5000 ms ahead, the result is 5000. Once started, the end is the
        // target, and after the end the max clamps the result to 0.
        long target = startMillis > now ? startMillis : endMillis;
        return Math.max(0, target - now);
    }

    public static long getRemainingTime(String startTime, String endTime) {
        try {
            return getRemainingTime(DATE_TIME_FORMAT.parse(startTime).getTime(),
                    DATE_TIME_FORMAT.parse(endTime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable start or end reports no remaining time.
            return 0;
        }
    }
}
