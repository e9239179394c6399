/*
 * Converts timestamp strings in the fixed pattern "MM/dd/yyyy HH:mm:ss" between UTC and the device
 * zone, and labels dates as "Today", "Yesterday" or the date itself. getMeasuredTime compares a
 * string with getLocal(getUTC()), so it expects its input to be local time in the same pattern.
 * formatToYesterdayOrToday compares calendar days instead of elapsed milliseconds.
 */
package com.jalnobex.tylsinmcwalet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * The pattern uses a 24-hour clock and has no AM/PM field.
     */
    private static final String DATEFORMAT = "MM/dd/yyyy HH:mm:ss";

    public static String getUTC() {
        // No locale is passed here, so the device's default locale formats the output, unlike the
        // parsers below.
        SimpleDateFormat formatter = new SimpleDateFormat(DATEFORMAT); //Date and time
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date());
    }

    public static String getLocal(String UTCDatetime) {
        // replace a.m. with AM and p.m. with PM
        if (UTCDatetime != null) {
            // Only the first matching form is replaced, so a string that contains both "a.m." and
            // "p.m." keeps its "p.m.".
            if (UTCDatetime.contains("a.m.")) {
                UTCDatetime = UTCDatetime.replace("a.m.", "AM");
            } else if (UTCDatetime.contains("p.m.")) {
                UTCDatetime = UTCDatetime.replace("p.m.", "PM");
            }
        }
        //input UTC date and output local date
        SimpleDateFormat formatter = new SimpleDateFormat(DATEFORMAT, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        // A null input is never parsed, and a failed parse leaves date null; both cases reach the
        // fallback at the return.
        if (UTCDatetime != null) {
            try {
                date = formatter.parse(UTCDatetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The same formatter parses in UTC and then prints in the device zone. For example,
        // 12:00:00 UTC prints as 17:30:00 at UTC+5:30.
        // Input that could not be read is returned as it came.
        formatter.setTimeZone(TimeZone.getDefault());
        return date != null ? formatter.format(date) : UTCDatetime;
    }


    /**
     * No time zone is set, so this formatter uses the default zone. Because both strings in
     * getMeasuredTime are parsed with it, the zone offset cancels out of their difference.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat(DATEFORMAT, Locale.ENGLISH);

    public static String getMeasuredTime(String dateTime) {
        if (dateTime != null) {
            if (dateTime.contains("a.m.")) {
                dateTime = dateTime.replace("a.m.", "AM");
            } else if (dateTime.contains("p.m.")) {
                dateTime = dateTime.replace("p.m.", "PM");
            }
        }
        String[] dateParts = dateTime.split("\\s+");
        // The current time, converted to local time with the same pattern, so it can be compared
        // with dateTime.
        String localNow = getLocal(getUTC());
        if (localNow.contains("a.m.")) {
            localNow = localNow.replace("a.m.", "AM");
        } else if (localNow.contains("p.m.")) {
            localNow = localNow.replace("p.m.", "PM");
        }

        Date current = null;
        Date given = null;
        try {
            current = formatter.parse(localNow);
            given = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff;
        // If either string fails to parse, diff is 0 and the result is "Today".
        if (given != null && current != null) {
            diff = current.getTime() - given.getTime();
        } else {
            diff = 0L;
        }
        System.out.println("startDate : " + current);
        System.out.println("endDate : " + given);
        System.out.println("different : " + diff);
        // Integer division counts whole 24-hour spans that have elapsed, not calendar days. A
        // difference of 30 hours is 108,000,000 / 86,400,000 = 1, which gives "Yesterday". A
        // difference of 23 hours gives 0, which gives "Today", even when the date has changed. A
        // difference of a day or more in either direction returns the date part, the text before
        // the first whitespace.
        long days = diff / (24 * 60 * 60 * 1000);
        if (days == 1) {
            return "Yesterday";
        } else if (days == 0) {
            return "Today";
        } else
            return dateParts[0];
    }

    /**
     * Only the date is parsed, and text it cannot parse throws ParseException. Year and day of
     * year are both compared because day of year repeats every year. add(DATE, -1) moves yesterday
     * back into the previous year on the first day of a year.
     */
    public static String formatToYesterdayOrToday(String date) throws ParseException {

        Date dateTime = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);

        Calendar today = Calendar.getInstance();

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);

        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return "Today";
        } else if (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday";
        } else {
            return date;
        }
    }
}
