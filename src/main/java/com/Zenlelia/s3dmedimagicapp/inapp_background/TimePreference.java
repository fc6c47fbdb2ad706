package com.Zenlelia.s3dmedimagicapp.inapp_background;

import java.util.Calendar;

/**
 * Turns a time of day stored as minutes after midnight into today's date at that time.
 */
public class TimePreference {

    public static Calendar valueToCalendar(int minutesAfterMidnight) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, minutesAfterMidnight / 60);
        calendar.set(Calendar.MINUTE, minutesAfterMidnight % 60);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
