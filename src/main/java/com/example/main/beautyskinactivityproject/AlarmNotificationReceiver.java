/*
 * Posts the daily reminder notification when its broadcast arrives. On Android O and later it
 * first registers the notification channel. It then builds a notification that reopens
 * MainActivity when tapped and dismisses itself.
 */
package com.example.main.beautyskinactivityproject;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmNotificationReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "daily";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appname = context.getString(R.string.app_name);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists under the same id changes nothing, so this
            // runs on every broadcast without side effects.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appname, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        builder.setSmallIcon(R.drawable.icon1)
                .setContentTitle(appname)
                .setContentText(context.getString(R.string.reminder))
                .setContentIntent(pi)
                .setAutoCancel(true);
        // The fixed id of 1 makes each new reminder replace the previous one instead of adding a
        // second entry.
        manager.notify(1, builder.build());
    }
}
