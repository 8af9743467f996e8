/*
 * Tests the daily reminder alarm the app sets once booting completes. bootAt shifts the default
 * time zone until the local hour is the requested one, broadcasts BOOT_COMPLETED, runs the main
 * looper and asserts a daily repeating alarm at 14:45 local time. One test fires that alarm and
 * expects one notification that opens MainActivity; the other boots at 20:00, past 14:45, and
 * expects the first trigger tomorrow.
 */
package com.example.main.beautyskinactivityproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends Screens {
    /**
     * Captured per test instance so that restoreZone can undo bootAt's JVM-wide zone change.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Boots in a time zone where it is now the given hour, and returns the daily alarm that the boot set. */
    static ShadowAlarmManager.ScheduledAlarm bootAt(int hour) {
        // Offset in whole hours, kept in -12..11, from UTC's current hour to the wanted one; e.g.
        // wanting 20 when UTC says 3 gives (20-3+12) mod 24 - 12 = -7, and 3-7 wraps to 20.
        int hoursAhead = Math.floorMod(hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 12, 24) - 12;
        TimeZone.setDefault(new SimpleTimeZone(hoursAhead * 3600000, "test"));
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Lets the boot receiver run before the alarm is read.
        idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(14, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        return alarm;
    }

    /**
     * Uses the default zone, which bootAt has shifted.
     */
    static int dayOf(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        return day.get(Calendar.DAY_OF_YEAR);
    }

    @Test
    public void bootSetsTheDailyAlarmWhoseNotificationOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = bootAt(9);
        // At 9:xx, 14:45 is still ahead, so the alarm falls today.
        assertEquals(dayOf(System.currentTimeMillis()), dayOf(alarm.getTriggerAtMs()));

        // Fires the alarm's PendingIntent as AlarmManager would; idle then lets its receiver post.
        alarm.operation.send(app, 0, null);
        idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void bootAfterQuarterToThreeSetsTheAlarmForTomorrow() {
        long now = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = bootAt(20);
        assertTrue(alarm.getTriggerAtMs() > now);
        assertEquals(dayOf(now + AlarmManager.INTERVAL_DAY), dayOf(alarm.getTriggerAtMs()));
    }
}
