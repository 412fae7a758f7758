/*
 * Formats timestamps as display strings in the default time zone. Seconds become the day of the
 * month plus a weekday name, and millisecond values become a year-month-day date.
 */
package app.evtetor;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateFormatUtils {
    /**
     * Returns "dd weekday" for the given time in seconds.
     * Example: "15 Tuesday"
     */
    public static String formatDayOfMonthAndWeekday(long timeInSeconds) {
        Calendar calendar = Calendar.getInstance();
        // The input is in seconds, so it is scaled to milliseconds: 1000 becomes 1000000.
        calendar.setTimeInMillis(timeInSeconds * 1000);
        SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        // getWeekdays is indexed by the Calendar constants, Sunday = 1 through Saturday = 7, with
        // index 0 empty, so DAY_OF_WEEK can index it directly.
        String[] weekdays = dfs.getWeekdays();
        Calendar cal = Calendar.getInstance();
        return sdfDay.format(calendar.getTime()) + " " + weekdays[dayOfWeek];
    }

    /**
     * Pads the timestamp with trailing zeros to 13 digits and formats it as "yyyy-MM-dd"
     * Example: "2025-09-04"
     */
    public static String formatDateFromMillis(long millis) {

        String str = String.valueOf(millis);

        // Values shorter than 13 digits, such as seconds, are padded on the right to 13 digits:
        // 1725408000 has 10 digits, gets three zeros and becomes 1725408000000.
        if (str.length() <= 13) {
            String maxZeros = "0000000000000"; // 13 zeros max
            String paddedZeros = maxZeros.substring(0, 13 - str.length());
            str = str + paddedZeros;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(str));
        return formatter.format(calendar.getTime());
    }

    public static String formatDayWithLeadingSpace(long timeInSeconds) {
        return " " + formatDayOfMonthAndWeekday(timeInSeconds);
    }
}
