/*
 * Captures the current time once, at construction, and formats parts of that fixed moment as
 * strings: the year, a zero-padded month and day, and, from toString, milliseconds since the
 * epoch.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateStamp {
    private Calendar calendar;
    public DateStamp() {
        calendar=Calendar.getInstance();
        calendar.setTime(new Date());
    }
    public final String getYear() {
        return "" + calendar.get(Calendar.YEAR);
    }

    public final String getMonth() {
        // Calendar months count from zero, so March is 2 and becomes "03".
        int month=calendar.get(Calendar.MONTH)+1;
        if(month<10)
            return "0"+month;
        return ""+month;
    }
    public final String getDayOfMonth() {
        if(calendar.get(Calendar.DAY_OF_MONTH)<10)
            return "0"+calendar.get(Calendar.DAY_OF_MONTH);
        return ""+calendar.get(Calendar.DAY_OF_MONTH);
    }
    public final String toString() {
        return ""+calendar.getTime().getTime();
    }
}
