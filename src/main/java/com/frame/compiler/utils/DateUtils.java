package com.frame.compiler.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类 提供各种日期格式转换、解析、生成等常用功能
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * 将时间戳格式化为指定格式的日期字符串
     * @param time      时间戳字符串
     * @param format    日期格式 例如：yyyy-MM-dd HH:mm:ss
     * @return          格式化后的日期字符串
     */
    public static String formatMillis(String time,String format){
        if(StringUtils.isEmpty(time)){
            return "";
        }
        Long milliSecond = Long.parseLong(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(milliSecond));
    }

    /**
     * 将日期字符串从一种格式转换为另一种格式
     * @param dateStr       要转换的日期字符串
     * @param beforeFormat  原始日期格式
     * @param afterFormat   目标日期格式
     * @return              转换后的日期字符串，转换失败返回 null
     */
    public static String convertDateFormat(String dateStr,String beforeFormat,String afterFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(beforeFormat);
        SimpleDateFormat sdf2 = new SimpleDateFormat(afterFormat);
        try {
            Date data = sdf.parse(dateStr);
            return sdf2.format(data);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 将日期时间字符串解析为毫秒时间戳
     * 格式固定为：yyyy-MM-dd HH:mm:ss
     * @param dateTime  日期时间字符串
     * @return          对应的毫秒时间戳，解析失败返回 0
     */
    public static long parseDateTimeToMillis(String dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(dateTime);
            return date.getTime(); // 返回毫秒时间戳
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 将日期字符串按指定格式解析为毫秒时间戳
     * @param dateTime  日期字符串
     * @param format    日期格式
     * @return          对应的毫秒时间戳，解析失败返回 0
     */
    public static long parseToMillis(String dateTime,String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            Date date = simpleDateFormat.parse(dateTime);
            return date.getTime(); // 返回毫秒时间戳
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 根据日期字符串获取该日期所在月的起始日和结束日
     * @param dateStr 日期字符串
     * @param format  日期格式
     * @return        包含月起始日和月结束日的字符串数组
     */
    public static  String[] getMonthRange(String dateStr, String format) {
        Date date = parseDate(dateStr, format);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.set(Calendar.DAY_OF_MONTH, 1); // 设置为月初
        String firstDayOfMonth = String.format("",calendar);

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)); // 设置为月末
        String LastDayOfMonth = String.format("",calendar);
        return new String[]{firstDayOfMonth, LastDayOfMonth};
    }

    /**
     * 根据日期字符串和格式解析得到日期对象
     * @param dateStr 日期字符串
     * @param format  日期格式
     * @return        Date 对象，解析失败返回 null
     */
    public static Date parseDate(String dateStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 获取当前时间并按指定格式返回字符串
     * @param format 日期格式
     * @return       当前时间的格式化字符串
     */
    public static String formatNow(String format){
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

}
