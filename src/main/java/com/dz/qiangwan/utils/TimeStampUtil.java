/*
 * Converts the current time in milliseconds and second-based timestamp strings into the forms
 * shown in the UI.
 */
package com.dz.qiangwan.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeStampUtil {
    public static String getTimeStamp() {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Log.e("util", "getTimeStamp:___. " + timeStamp);
        // The first ten digits of the 13-digit millisecond count are the seconds, e.g.
        // "1700000000123" becomes "1700000000".
        return timeStamp.substring(0,10);
    }


    /**
     * 秒级时间戳 转出 到 月-日 时:分
     * @param mills
     * @return
     */
    public static String getFormatedTime(String mills) {
        String dateString = "";
        DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // Empty or null input returns "无限期"; appending "000" turns seconds into milliseconds, e.g.
        // "1500" becomes 1500000, and non-numeric text throws NumberFormatException to the caller.
        if (! TextUtils.isEmpty(mills)){

            calendar.setTimeInMillis(Long.valueOf(mills+"000"));
            dateString = formatter.format(calendar.getTime());
        }else {
            dateString = "无限期";
        }
        return dateString;
    }

    /**
     *  秒级时间戳 转出 到 年月日
     * @param mills
     * @return
     */
    public static String getFormatedTimetod(String mills) {
        String dateString = "";

        try {
            DateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
            long currentTime = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            // Empty input becomes "000", i.e. zero; unlike getFormatedTime, null or non-numeric
            // input is caught and yields the fixed fallback string instead of throwing.
            calendar.setTimeInMillis(Long.valueOf(mills+"000"));
            dateString = formatter.format(calendar.getTime());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            dateString = "1970年1月1日";

        }
        return dateString;
    }

}
