/*
 * Date helpers built on Calendar and SimpleDateFormat, both using the device's default time zone
 * and locale. They format by pattern, compute whole-year age from a birthday, pick a random past
 * date, and find the sun sign for a month and day. The string age overload parses yyyy-MM-dd and
 * hands the Date to the Calendar-based overload, so both share the same birthday rules.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static String formatDate(Date date, String pattern) {
        // A new formatter is made per call because SimpleDateFormat holds mutable state; a null
        // date or an invalid pattern throws from here.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static int getAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }

        Calendar now = Calendar.getInstance();
        // A birthday later than now gives 0 rather than a negative age.
        if (now.getTime().before(birthday)) {
            return 0;
        }

        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH);
        int currentDay = now.get(Calendar.DAY_OF_MONTH);

        // The same Calendar is reused for the birthday, so the current fields must be read before
        // this line.
        now.setTime(birthday);
        int birthYear = now.get(Calendar.YEAR);
        int birthMonth = now.get(Calendar.MONTH);
        int birthDay = now.get(Calendar.DAY_OF_MONTH);

        int age = currentYear - birthYear;
        // One year comes off until this year's birthday is reached. For example, born month 5 day
        // 10 with today month 5 day 9 and a 30-year gap gives 29; on day 10 it gives 30.
        if ((currentMonth < birthMonth) || (currentMonth == birthMonth && currentDay < birthDay)) {
            age -= 1;
        }

        return age;
    }

    /**
     * Age from a birthday sent as yyyy-MM-dd, e.g. 1990-03-07. A missing or unreadable date gives 0.
     */
    public static int getAge(String birthday) {
        if (birthday == null || birthday.isEmpty()) {
            return 0;
        }
        try {
            // A new parser is made each call; SimpleDateFormat is lenient by default, so
            // out-of-range parts roll over rather than fail.
            return getAge(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    public static String formatMillis(long time, String pattern) {

        if (pattern == null || pattern.isEmpty()) {
            // A null or empty pattern falls back to day/month/year.
            pattern = "dd/MM/yyyy";
        }

        final SimpleDateFormat format = new SimpleDateFormat(pattern);

        try {
            return format.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when formatting throws; the trace is printed and an empty string is
        // returned.
        return "";
    }

    public static Date randomDate(int afterYears, int maxYears) {
        // Picks a whole number of years between afterYears and maxYears inclusive; for example, 18
        // and 30 give 13 possible values, from 18 to 30.
        int years = (int) Math.floor(Math.random() * (maxYears - afterYears + 1) + afterYears);

        Calendar calendar = Calendar.getInstance();
        // Goes back that many years, then forward 0 to 9 months and 0 to 29 days, so the result
        // can land less than the chosen number of years ago.
        calendar.add(Calendar.YEAR, -years); //年
        calendar.add(Calendar.MONTH, (int)(Math.random() * 10)); //月
        calendar.add(Calendar.DAY_OF_MONTH, (int)(Math.random() * 30)); //天

        // 将小时数、分钟数和秒数设置为0
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return new Date(calendar.getTimeInMillis());
    }

    public static String getZodiacSign(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("can pass null date object");
        }

        String[] tokens = { "Aquarius", "Pisces", "Aries", "Taurus",
                "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
                "Sagittarius", "Capricorn" };

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar months start at 0, so 1 is added to match the case labels 1 to 12.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);

        String sunSign = "";

        // Each month splits at a cutoff day: on or before it gives the sign ending in that month,
        // after it the next sign. For example, month 1 day 20 gives Capricorn and day 21 gives
        // Aquarius; December after day 21 wraps back to Capricorn.
        switch (month) {
            case 1:
                if (day <= 20) {
                    sunSign = tokens[11];
                } else {
                    sunSign = tokens[0];
                }
                break;
            case 2:
                if (day <= 19) {
                    sunSign = tokens[0];
                } else {
                    sunSign = tokens[1];
                }
                break;
            case 3:
                if (day <= 20) {
                    sunSign = tokens[1];
                } else {
                    sunSign = tokens[2];
                }
                break;
            case 4:
                if (day <= 20) {
                    sunSign = tokens[2];
                } else {
                    sunSign = tokens[3];
                }
                break;
            case 5:
                if (day <= 21) {
                    sunSign = tokens[3];
                } else {
                    sunSign = tokens[4];
                }
                break;
            case 6:
                if (day <= 21) {
                    sunSign = tokens[4];
                } else {
                    sunSign = tokens[5];
                }
                break;
            case 7:
                if (day <= 22) {
                    sunSign = tokens[5];
                } else {
                    sunSign = tokens[6];
                }
                break;
            case 8:
                if (day <= 23) {
                    sunSign = tokens[6];
                } else {
                    sunSign = tokens[7];
                }
                break;
            case 9:
                if (day <= 23) {
                    sunSign = tokens[7];
                } else {
                    sunSign = tokens[8];
                }
                break;
            case 10:
                if (day <= 23) {
                    sunSign = tokens[8];
                } else {
                    sunSign = tokens[9];
                }
                break;
            case 11:
                if (day <= 22) {
                    sunSign = tokens[9];
                } else {
                    sunSign = tokens[10];
                }
                break;
            case 12:
                if (day <= 21) {
                    sunSign = tokens[10];
                } else {
                    sunSign = tokens[11];
                }
                break;
        }

        return sunSign;
    }
}
