// Stand-in for the B4A core library: the DateTime keyword. Ticks are milliseconds since the epoch;
// dates are formatted and parsed with the process-wide DateFormat pattern.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static void setDateFormat(String pattern) {
        dateFormat = new SimpleDateFormat(pattern);
    }

    public static String Date(long ticks) {
        return dateFormat.format(new Date(ticks));
    }

    /** Parses a date written in DateFormat; throws ParseException when it does not match. */
    public static long DateParse(String date) throws ParseException {
        return dateFormat.parse(date).getTime();
    }
}
