/*
 * Fills a PK time filter with today's range in Unix seconds.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.http.results.PkSelectTimeResult;

import java.util.Calendar;

/**
 * PK 时间筛选
 */
public class PkTimeUtil {

    /**
     * 默认筛选今天：从今天 0 点到明天 0 点（秒）
     */
    public static void initSelectTime(PkSelectTimeResult.PkSelectTime selectTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // This is midnight in the device's default time zone, in seconds, and the end is 86400
        // seconds later; for example, a start of 1000000 gives an end of 1086400.
        long start = calendar.getTimeInMillis() / 1000;
        selectTime.setStartTime(start);
        selectTime.setEndTime(start + 24 * 60 * 60);
    }
}
