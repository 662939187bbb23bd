/*
 * Turns a timestamp in seconds into a chat date label: messages from today or yesterday get a
 * localized word plus the time, older ones a short weekday name plus the date in the caller's
 * pattern. The two public methods differ only in that pattern, which is not used for today or
 * yesterday.
 */
package de.teldetec.kleinanzeigen.util;

import android.content.Context;

import de.teldetec.kleinanzeigen.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MessagingDateHelper {

    public static String getFullCreatedDateTime(Context context, long timestamp) {
        return getDateTime(context, timestamp, "dd.MM.yyyy, HH:mm");
    }

    public static String getShortCreatedDateTime(Context context, long timestamp) {
        return getDateTime(context, timestamp, "dd.MM.yyyy");
    }

    private static String getDateTime(Context context, long timestamp, String format) {
        Calendar calNow = Calendar.getInstance();
        // The incoming value is in seconds; Calendar and SimpleDateFormat need milliseconds.
        timestamp = timestamp * 1000L;
        Calendar calTimestamp = Calendar.getInstance();
        calTimestamp.setTimeInMillis(timestamp);
        if (isSameDay(calNow, calTimestamp)) {
            return context.getString(R.string.today) + ", " + getTime(timestamp);
        } else {
            // Shifting the message one day forward and comparing with now detects yesterday; a
            // message sent at 23:50 the previous day lands on today's date after the shift.
            calTimestamp.add(Calendar.DAY_OF_MONTH, 1);
            if (isSameDay(calNow, calTimestamp)) {
                return context.getString(R.string.yesterday) + ", " + getTime(timestamp);
            } else {
                // Undoes the shift because calTimestamp is reused below for the weekday name.
                calTimestamp.add(Calendar.DAY_OF_MONTH, -1);
                String weekday = calTimestamp.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
                SimpleDateFormat format1 = new SimpleDateFormat(format, Locale.getDefault());
                String dateTime = format1.format(timestamp);
                return weekday + ", " + dateTime;
            }
        }
    }

    private static String getTime(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(timestamp);
    }

    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Compares calendar fields in the default time zone rather than elapsed time, so 00:05
        // today and 23:55 the previous evening are on different days.
        return cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }
}
