/*
 * Turns dates and timestamps into Chinese display strings: relative "ago" labels, chat message
 * times, date-only strings and ages. String inputs are parsed with SimpleDateFormat after the ISO
 * "T" is replaced and fractional seconds are dropped. parseMessageTime and parseDateTime take
 * seconds, while parseAgoTime(Long) takes milliseconds. A new formatter is built on every call.
 * inDays supplies the calendar-day test that parseMessageTime relies on.
 */
package com.app.maskparty.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object DateUtils {

    /**
     * Chooses the label used for under five minutes in parseAgoTime: onLineType yields "在线" and
     * any other value yields "刚刚".
     */
    const val onLineType: Int = 0
    const val momentType: Int = 1

    @JvmStatic
    /**
     * 将日期转换为多久前
     */
    fun parseAgoTime(dateStr: String?, type: Int = onLineType): String {
        // dateStr?.isNullOrEmpty() is null for a null string, so "!= false" returns "" for both
        // null and empty input.
        if (dateStr?.isNullOrEmpty() != false) {
            return ""
        }
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        // Converts an ISO form such as yyyy-MM-ddTHH:mm:ss.SSS into the space-separated pattern by
        // replacing T and cutting everything from the first dot.
        val date = dateStr.replace("T"," ").split(".").get(0)

        // Text that does not match the pattern makes parse throw ParseException.
        val oldTime = formatter.parse(date)!!.time
        return parseAgoTime(oldTime, type)
    }

    fun parseAgoTime(oldTime: Long, type: Int = onLineType): String {
        val newTime = System.currentTimeMillis()

        // Elapsed whole seconds; a future oldTime gives a negative value, which falls into the
        // first branch.
        var last = ((newTime - oldTime) / 1000).toDouble()
        if (last < 300) {
            return if (type == onLineType) "在线" else "刚刚"
        }
        // The thresholds cascade: under 300 s, then rounded minutes up to 30 minutes, a fixed
        // half-hour label up to an hour, rounded hours up to a day, and rounded days up to a week.
        // E.g. 5400 s passes the hour limit and becomes 1.5, which rounds to "2小时前".
        if (last <= 30 * 60) {
            last /= 60
            return "${last.roundToInt()}分钟前"
        }
        if (last <= 60 * 60) {
            return "半小时前"
        }
        if (last <= 24 * 60 * 60) {
            last /= 60 * 60
            return "${last.roundToInt()}小时前"
        }
        if (last <= 7 * 24 * 60 * 60) {
            last /= 24 * 60 * 60
            return "${last.roundToInt()}天前"
        }
        // Within 360 days only month and day are shown; anything older includes the year.
        if (last <= 12 * 30 * 24 * 60 * 60) {
            val dateFormat = SimpleDateFormat("MM/dd", Locale.CHINA)
            return dateFormat.format(Date(oldTime))
        }
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
        return dateFormat.format(Date(oldTime))
    }

    @JvmStatic
    /**
     * 将时间戳转换为IM消息时间展示方式
     */
    fun parseMessageTime(timestamp: Long): String {
        // timestamp is in seconds and is scaled to milliseconds.
        val date = Date(timestamp * 1000)
        val shortFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        val mediumFormat = SimpleDateFormat("EEEE HH:mm", Locale.CHINA)
        val longFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
        // Today shows only the time, yesterday adds the 昨天 prefix, two to seven days back shows
        // the weekday name, and anything else shows the full date.
        when {
            inDays(date, 0) -> {
                return shortFormat.format(date)
            }
            inDays(date, 1) -> {
                return "昨天 ${shortFormat.format(date)}"
            }
            (2..7).any { inDays(date, it) } -> {
                return mediumFormat.format(date)
            }
            else -> {
                return longFormat.format(date)
            }
        }
    }

    /**
     * 解析时间戳
     */
    fun parseDateTime(timestamp: Long): String {
        val date = Date(timestamp * 1000)
        val shortFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        val mediumFormat = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
        val longFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
        val nowDate = Date()
        when {
            // The deprecated Date year/month/date getters work in local time; matching all three
            // means the same calendar day.
            nowDate.year == date.year && nowDate.month == date.month && nowDate.date == date.date -> {
                return shortFormat.format(date)
            }
            nowDate.year == date.year -> {
                return mediumFormat.format(date)
            }
            else -> {
                return longFormat.format(date)
            }
        }
    }

    /**
     * 解析ISO时间字符串
     */
    fun parseISODateTime(dateStr: String): String {
        // Fractional seconds are dropped when a dot is present; the remainder, with T replaced,
        // must match yyyy-MM-dd HH:mm:ss or parse throws.
        val useStr: String = if (dateStr.indexOf(".") > -1) {
            dateStr.split(".").get(0)
        } else {
            dateStr
        }
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val date = formatter.parse(useStr.replace("T", " "))!!
        val shortFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        val mediumFormat = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
        val longFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
        val nowDate = Date()
        when {
            nowDate.year == date.year && nowDate.month == date.month && nowDate.date == date.date -> {
                return shortFormat.format(date)
            }
            nowDate.year == date.year -> {
                return mediumFormat.format(date)
            }
            else -> {
                return longFormat.format(date)
            }
        }
    }

    /**
     * 解析日期
     */
    @JvmStatic
    fun parseExpireDate(dateStr: String?): String {
        // At least ten characters are required, the length of yyyy-MM-dd. Only that prefix is
        // parsed and reformatted, so any trailing time text is dropped.
        if (dateStr?.isNullOrEmpty() != false || dateStr.length < 10) {
            return ""
        }
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = formatter.parse(dateStr.subSequence(0, 10).toString())
        return formatter.format(date)
    }
    fun today(): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return formatter.format(Date())
    }

    /**
     * Returns true when date, shifted forward by days, falls on today's calendar day, so days = 1
     * tests for yesterday.
     */
    fun inDays(date: Date, days: Int): Boolean {
        val cal = Calendar.getInstance(Locale.CHINA)
        // Keys are year*10000+dayOfYear. days is added to the input date before its key is taken,
        // so an offset that crosses a year boundary matches too.
        val now = cal.get(Calendar.YEAR) * 10000 + cal.get(Calendar.DAY_OF_YEAR)
        cal.time = date
        cal.add(Calendar.DAY_OF_YEAR, days)
        val input = cal.get(Calendar.YEAR) * 10000 + cal.get(Calendar.DAY_OF_YEAR)
        return now == input
    }


    fun parseDate(dateStr: String?): Date {
        // Null or empty input yields the current time, so parseAge then returns 0.
        return if (dateStr.isNullOrEmpty()) {
            Date()
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateStr)!!
        }
    }

    fun formatDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
    }
    /**
     * Any parse failure is caught and reported as 0, the same value a future birthday gives.
     */
    fun parseAge(birthday: String): Int {
        try {
            val today = Calendar.getInstance()
            today.time = Date()
            val dob = Calendar.getInstance()
            dob.time = parseDate(birthday)
            if (dob.after(today)) {
                return 0
            }
            // Example: a birthday at month index 2, day 10 gives key 210; on month index 2, day 9
            // the key is 209, which is smaller, so the year difference drops by one.
            var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
            // If this year's birthday is not yet reached, one year is subtracted. Month and day are
            // compared, so leap years do not shift the comparison.
            if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH) <
                dob.get(Calendar.MONTH) * 100 + dob.get(Calendar.DAY_OF_MONTH)) {
                age--
            }
            return age
        } catch (e: Exception) {
            return 0
        }
    }
}
