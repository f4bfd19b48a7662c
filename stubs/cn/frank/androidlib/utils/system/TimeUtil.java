/* Small stand-in for cn.frank.androidlib (the app's base library), written for this app; not the library's code. */
package cn.frank.androidlib.utils.system;

import java.time.DayOfWeek;
import java.time.LocalDate;

/**
 * Date helpers. Every date is text in the form yyyy-MM-dd; a week runs Monday to Sunday.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Today's date on the device, as yyyy-MM-dd.
     */
    public static String getCurDate() {
        return LocalDate.now().toString();
    }

    /**
     * The Monday of the week holding date (yyyy-MM-dd), as yyyy-MM-dd.
     */
    public static String getWeekStartTime(String date) {
        return LocalDate.parse(date).with(DayOfWeek.MONDAY).toString();
    }

    /**
     * The Sunday of the week holding date (yyyy-MM-dd), as yyyy-MM-dd.
     */
    public static String getWeekEndTime(String date) {
        return LocalDate.parse(date).with(DayOfWeek.SUNDAY).toString();
    }
}
