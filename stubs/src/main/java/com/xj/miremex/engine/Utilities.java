/*
 * Stand-in for the host's simulation engine: the date arithmetic of its Utilities that the plug-in calls.
 */
package com.xj.miremex.engine;

import java.util.Calendar;
import java.util.Date;

public class Utilities {
    /**
     * The time from <code>from</code> to <code>to</code> in the given {@link Calendar} unit: fixed
     * length units by milliseconds, months and years by the calendar (whole months plus the part of
     * the month that follows them).
     */
    public static double differenceInDateUnits(int calendarField, Date from, Date to) {
        long ms = to.getTime() - from.getTime();
        switch (calendarField) {
        case Calendar.MILLISECOND:
            return ms;
        case Calendar.SECOND:
            return ms / 1000.0;
        case Calendar.MINUTE:
            return ms / 60000.0;
        case Calendar.HOUR:
        case Calendar.HOUR_OF_DAY:
            return ms / 3600000.0;
        case Calendar.DATE:
        case Calendar.DAY_OF_YEAR:
        case Calendar.DAY_OF_WEEK:
        case Calendar.DAY_OF_WEEK_IN_MONTH:
            return ms / 86400000.0;
        case Calendar.WEEK_OF_YEAR:
        case Calendar.WEEK_OF_MONTH:
            return ms / 604800000.0;
        case Calendar.MONTH:
            return monthsBetween(from, to);
        case Calendar.YEAR:
            return monthsBetween(from, to) / 12.0;
        default:
            throw new IllegalArgumentException("Unsupported calendar field: " + calendarField);
        }
    }

    private static double monthsBetween(Date from, Date to) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        int whole = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        start.add(Calendar.MONTH, whole);
        if (start.after(end)) {
            whole--;
            start.setTime(from);
            start.add(Calendar.MONTH, whole);
        }
        Calendar next = (Calendar) start.clone();
        next.add(Calendar.MONTH, 1);
        return whole + (double) (to.getTime() - start.getTimeInMillis()) / (next.getTimeInMillis() - start.getTimeInMillis());
    }
}
