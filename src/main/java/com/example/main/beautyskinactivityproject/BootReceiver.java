/*
 * Schedules a repeating daily alarm at 14:45 local time whenever this receiver gets a broadcast.
 * The alarm fires a broadcast to AlarmNotificationReceiver.
 */
package com.example.main.beautyskinactivityproject;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent arg1)
    {


        Log.d("alice","boot");

        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 14);
        calendar.set(Calendar.MINUTE, 45);
        calendar.set(Calendar.SECOND, 0);
        long timenew = calendar.getTimeInMillis();
        long timenow = now.getTimeInMillis();

        AlarmManager am;

        // Request code 0 with no flags gives the same PendingIntent on every run. AlarmManager
        // replaces an alarm whose intent matches, so running this again does not stack duplicate
        // alarms.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AlarmNotificationReceiver.class), 0);

        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // If today's 14:45 has already passed, start the daily alarm tomorrow
        if(timenew >= timenow){
            // RTC does not wake a sleeping device. Example: received at 16:00, 14:45 has passed,
            // so the else branch sets the first trigger for tomorrow.
            am.setRepeating(AlarmManager.RTC,timenew,AlarmManager.INTERVAL_DAY , pi);
        }else{
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            am.setRepeating(AlarmManager.RTC,calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY , pi);
        }
    }
}
