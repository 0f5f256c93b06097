/*
 * Turns millisecond timestamps into display text. formatRelative works out which day range a time
 * falls in, measured against the device's current local day, and hands the time to one of the four
 * Style callbacks. The two Style constants supply the text for each range. formatDuration formats
 * an elapsed time on its own. TOMORROW and YESTERDAY are resolved once, when the class loads, and
 * both styles share them.
 */
package app.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.R;
import app.context.AppContext;

public class TimeFormatter {

    public static final String TOMORROW;
    public static final String YESTERDAY;

    static {
        // Runs when the class is first used, so AppContext.getContext must already return a
        // context at that point; both strings keep the language that is active at that moment.
        final Context context = AppContext.getContext();
        TOMORROW = context.getString(R.string.tab_new_messages_yesterday);
        YESTERDAY = context.getString(R.string.yesterday);
    }

    /**
     * 仅在必要的时候显示日期
     */
    public static final Style DATE_STYLE = new Style() {
        // formatRelative sends times from the next midnight onward here.
        @Override
        public String formatToday(long time) {
            return new SimpleDateFormat("MM/dd/yyyy").format(new Date(time));
        }

        @Override
        public String formatYesterday(long time) {
            return YESTERDAY;
        }

        // formatRelative sends times within the current day here, so DATE_STYLE shows only the
        // clock time, such as "09:30".
        @Override
        public String formatTomorrow(long time) {
            return new SimpleDateFormat("HH:mm").format(new Date(time));
        }

        @Override
        public String formatDate(long time) {
            return new SimpleDateFormat("MM/dd/yyyy").format(new Date(time));
        }
    };

    /**
     * 显示日期和时间
     */
    public static final Style DATE_TIME_STYLE = new Style() {
        @Override
        public String formatToday(long time) {
            return new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date(time));
        }

        @Override
        public String formatYesterday(long time) {
            return YESTERDAY + " " + new SimpleDateFormat("HH:mm").format(new Date(time));
        }

        @Override
        public String formatTomorrow(long time) {
            return TOMORROW + " " + new SimpleDateFormat("HH:mm").format(new Date(time));
        }

        @Override
        public String formatDate(long time) {
            return new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date(time));
        }
    };

    /**
     * Formats a length of time, not a clock time: 125000 ms gives "02:05", 3725000 ms gives
     * "01:02:05", and zero or less gives "00:00". The GMT zone keeps the local offset out of the
     * hours. A span of 24 hours or more wraps, so 25 hours gives "01:00:00".
     */
    public static String formatDuration(long time) {
        if (time <= 0) {
            return "00:00";
        }
        final SimpleDateFormat format;
        if (time < 1000 * 60 * 60) {
            format = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        } else {
            format = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        }
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(time);
    }

    /**
     * Picks the callback from local midnight boundaries. A time after yesterday's midnight and
     * before today's goes to formatYesterday. A time at or before yesterday's midnight goes to
     * formatDate. A time from today's midnight until tomorrow's goes to formatTomorrow, and any
     * later time goes to formatToday. A null style yields "".
     */
    public static String formatRelative(long time, Style style) {
        if (style == null) {
            return "";
        }
        final Calendar todayBegin = Calendar.getInstance();
        todayBegin.set(Calendar.HOUR_OF_DAY, 0);
        todayBegin.set(Calendar.MINUTE, 0);
        todayBegin.set(Calendar.SECOND, 0);
        todayBegin.set(Calendar.MILLISECOND, 0);
        if (time < todayBegin.getTimeInMillis()) {
            final Calendar yesterdayBegin = Calendar.getInstance();
            // Shifting the day before zeroing the time fields lets Calendar roll across month and
            // year ends; on March 1 this lands on the last day of February.
            yesterdayBegin.add(Calendar.DAY_OF_MONTH, -1);
            yesterdayBegin.set(Calendar.HOUR_OF_DAY, 0);
            yesterdayBegin.set(Calendar.MINUTE, 0);
            yesterdayBegin.set(Calendar.SECOND, 0);
            yesterdayBegin.set(Calendar.MILLISECOND, 0);
            if (time > yesterdayBegin.getTimeInMillis()) {
                return style.formatYesterday(time);
            }
            return style.formatDate(time);
        }
        final Calendar tomorrowBegin = Calendar.getInstance();
        tomorrowBegin.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowBegin.set(Calendar.HOUR_OF_DAY, 0);
        tomorrowBegin.set(Calendar.MINUTE, 0);
        tomorrowBegin.set(Calendar.SECOND, 0);
        tomorrowBegin.set(Calendar.MILLISECOND, 0);
        if (time < tomorrowBegin.getTimeInMillis()) {
            return style.formatTomorrow(time);
        }
        return style.formatToday(time);
    }

    public interface Style {
        /**
         * 明天及以后
         *
         * @param t 时间戳
         * @return 此时段的文本
         */
        String formatToday(long t);

        /**
         * 昨天
         *
         * @param t 时间戳
         * @return 此时段的文本
         */
        String formatYesterday(long t);

        /**
         * 明天之前
         *
         * @param t 时间戳
         * @return 比明天早的日期的文本
         */
        String formatTomorrow(long t);

        /**
         * 昨天之前
         *
         * @param t 时间戳
         * @return 比昨天早的日期文本
         */
        String formatDate(long t);
    }
}
