/*
 * Static date-text helpers: one formats the current time in the 年月日 pattern used by the picker
 * dialog, the other re-parses a date string from one pattern into another.
 */
package com.zx.hwotc.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 各种数字转换成日期格式的工具类
 */
public class  DateUtil {
    private static Date currentDate = new Date();
    private static Calendar calendar = Calendar.getInstance();
    /**
     * 获取当前的日期并转换成对应格式
     * @return 返回当前时间，格式为yyyy年MM月dd日 HH:mm
     */
    public static String formatNow(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String realDate = sdf.format(new Date(System.currentTimeMillis()));
        return realDate;
    }

    /**
     *
     * @param presentFormatStr 传进来的时间格式
     * @param curDateStr 传进来的时间
     * @param targetFormatStr 需要转成的时间格式
     * @return 返回的时间
     */
    public static String convertDate(String presentFormatStr, String curDateStr, String targetFormatStr){
        // Parsing uses Locale.US, so month or weekday names in the source are read in English,
        // while the target formatter uses the device default locale.
        DateFormat simpleDateFormat = new SimpleDateFormat(
                presentFormatStr, Locale.US); // 格式
        // Returned unchanged when parsing fails, so callers get an empty string instead of an
        // exception.
        String targetDate = "";
        try {
            Date curDate = simpleDateFormat.parse(curDateStr);
            long millis = curDate.getTime();
            SimpleDateFormat targetDateFormat = new SimpleDateFormat(targetFormatStr);
            targetDate = targetDateFormat.format(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return targetDate;
    }
}
