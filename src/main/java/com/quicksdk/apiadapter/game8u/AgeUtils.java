/*
 * Turns a birth date into a hyphenated year-month-day string and counts an age from it against the
 * device's current calendar date. The birth date can be given as epoch seconds or as a yyyyMMdd
 * digit string. Both entry points funnel into getAgeFromBirthTimeWithSplit, which compares the
 * year, month and day differences.
 */
package com.quicksdk.apiadapter.game8u;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgeUtils {

    /**
     * 输入出生时间【秒】
     *
     * @Title: getAgeFromBirthTime
     */
    @SuppressLint("SimpleDateFormat")
    public static int getAgeFromBirthTime(long birthTimeSeconds) {

        // Seconds to milliseconds, done in long arithmetic, so large timestamps do not overflow
        // int.
        long birthTimeMillis = 1000 * birthTimeSeconds;
        Date birthDate = new Date(birthTimeMillis);

        // Formats in the device's default time zone, so a birth time near midnight can fall on a
        // neighbouring day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String birthDateStr = sdf.format(birthDate);
        return getAgeFromBirthTimeWithSplit(birthDateStr);
    }

    public static int getAgeFromBirthTime(String birthDateDigits) {
        // 获取 年月日
        String year = birthDateDigits.substring(0, 4);
        String month = birthDateDigits.substring(4, 6);
        // Expects at least eight digits laid out as yyyyMMdd, and the day takes the rest of the
        // string, e.g. eight digits abcdefgh become abcd-ef-gh.
        String day = birthDateDigits.substring(6, birthDateDigits.length());
        String birthDateStr = year + "-" + month + "-" + day;
        return getAgeFromBirthTimeWithSplit(birthDateStr);
    }

    public static int getAgeFromBirthTimeWithSplit(String birthDateStr) {
        int age = 0;
        // Parts must come as year, month, day separated by hyphens; fewer than three parts or
        // non-digit text make the parse throw.
        String[] dateParts = birthDateStr.trim().split("-");
        int year = Integer.parseInt(dateParts[0]);
        int month = Integer.parseInt(dateParts[1]);
        int day = Integer.parseInt(dateParts[2]);
        int currentYear, currentMonth, currentDate;

        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentDate = cal.get(Calendar.DATE);

        int yearMinus = currentYear - year;
        int monthMinus = currentMonth - month;
        int dateMinus = currentDate - day;

        // Any birth date later than today gives 0.
        if (yearMinus < 0) { // 选了未来的年份
            age = 0;
        } else if (yearMinus == 0) { // 同年的，要么为1，要么为0
            if (monthMinus < 0) { // 选了未来的月份
                age = 0;
            } else if (monthMinus == 0) { // 同月份的
                if (dateMinus < 0) { // 选了未来的日期
                    age = 0;
                } else if (dateMinus >= 0) {
                    age = 1;
                }
            } else if (monthMinus > 0) {
                age = 1;
            }
        } else if (yearMinus > 0) { // 非同年的
            if (monthMinus < 0) { // 今年的生日月份未到
                age = yearMinus;
            } else if (monthMinus == 0) { // 同月份的
                if (dateMinus < 0) { // 今年的生日未到
                    age = yearMinus;
                } else if (dateMinus >= 0) {
                    age = yearMinus + 1;
                }
            } else if (monthMinus > 0) {
                age = yearMinus + 1;
            }
        }
        return age;
    }

}
