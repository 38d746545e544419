/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into epoch milliseconds, read in UTC or in the device's
 * zone, and gives 0 for text that does not parse.
 */
package app.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the dates Milanuncios sends in "fecha", such as "2024-05-02 10:15:00".
 */
public class DateParser {

    // Returns epoch milliseconds, or 0 (shown as "-") when the text is not such a date. The time
    // is read as UTC when utc is true, otherwise in the device's time zone.
    public static long parse(String date, boolean utc) {
        // A new format is built on every call, so no SimpleDateFormat, which is not thread-safe,
        // is shared between callers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (utc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
