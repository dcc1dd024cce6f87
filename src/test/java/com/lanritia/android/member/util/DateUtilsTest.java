package com.lanritia.android.member.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date rules that the screens and services call: comparisons, the vaccine schedule, the times lists show. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /** Face-to-face events open for joining between their times (FtfDetailActivity), an hour before the start. */
    @Test
    public void comparesTimesAcrossDayAndMonthBoundaries() {
        assertEquals(-1, DateUtils.compareDateTime("2016-02-29 23:59:59", "2016-03-01 00:00:00"));
        assertEquals(1, DateUtils.compareDateTime("2016-03-01 00:00:00", "2016-02-29 23:59:59"));
        assertEquals(0, DateUtils.compareDateTime("2016-03-01 08:00:00", "2016-03-01 08:00:00"));
        assertEquals("2016-02-29 23:30:00", DateUtils.addHours("2016-03-01 00:30:00", -1));
    }

    /** ServiceCheckSign reminds once a day: a reminder earlier the same day counts, one a week before does not. */
    @Test
    public void sameDayMeansSameMonthAndDay() {
        assertTrue(DateUtils.isSameMonthDay("2024-05-06 09:00:00", "2024-05-06 21:30:00"));
        assertFalse(DateUtils.isSameMonthDay("2024-05-06 09:00:00", "2024-05-13 09:00:00"));
        assertFalse(DateUtils.isSameMonthDay("2024-05-06 09:00:00", "2024-06-02 09:00:00"));
    }

    /** Vaccination dates from the baby's birthday and the stage, shown with their weekday. */
    @Test
    public void vaccineScheduleFromBirthday() {
        assertEquals("2016-01-31", DateUtils.calculateBirthDate("2016-01-31", "出生"));
        assertEquals("2016-02-29", DateUtils.calculateBirthDate("2016-01-31", "1月"));
        assertEquals("2015-02-28", DateUtils.calculateBirthDate("2015-01-31", "1月"));
        assertEquals("2017-09-10", DateUtils.calculateBirthDate("2016-03-10", "1岁半"));
        assertEquals("2016-01-01", DateUtils.addDays("2015-12-31", 1));
        assertEquals("星期日", DateUtils.getWeekdayName("2016-02-28"));
        assertEquals("星期一", DateUtils.getWeekdayName("2016-02-29"));
    }

    /** Question lists show minutes ago, yesterday or the date; recordings show their length. */
    @Test
    public void timesShownInLists() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, -5);
        assertEquals("5分钟前", DateUtils.formatRelativeDateTime(format.format(time.getTime())));

        time = Calendar.getInstance();
        time.add(Calendar.DATE, -1);
        time.set(Calendar.HOUR_OF_DAY, 12);
        time.set(Calendar.MINUTE, 0);
        assertEquals("昨天12:00", DateUtils.formatRelativeDateTime(format.format(time.getTime())));

        time.add(Calendar.DATE, -9);
        time.set(Calendar.HOUR_OF_DAY, 7);
        time.set(Calendar.MINUTE, 9);
        assertEquals(new SimpleDateFormat("MM-dd").format(time.getTime()) + " 07:09",
                DateUtils.formatRelativeDateTime(format.format(time.getTime())));

        assertEquals("01:02:05", DateUtils.formatDuration(3725));
        assertEquals("02:05", DateUtils.formatDuration(125));
    }
}
