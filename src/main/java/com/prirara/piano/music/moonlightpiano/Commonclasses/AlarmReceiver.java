/*
 * Runs when the alarm's broadcast arrives and posts one reminder notification, unless
 * Preferencemanager's saved day matches today. Tapping the reminder opens HomeScreen in a new task
 * and removes the notification.
 */
package com.prirara.piano.music.moonlightpiano.Commonclasses;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prirara.piano.free.magicvirtualpiano.R;

import java.util.Calendar;

/* The daily 21:00 alarm that HomeScreen sets: reminds the user to play when the app was not opened today. */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the day of the month is compared, so a saved 5 matches the 5th of any month. The
        // default 0 matches no day, so a reminder is posted if no day was ever saved.
        if (Preferencemanager.getSavedDay() == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            return;
        }
        Intent open = new Intent(context, HomeScreen.class);
        // A PendingIntent activity starts outside any existing activity, so the intent needs its
        // own task.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.appicon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Time for a tune: your piano is waiting.")
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed at 1, so a later reminder replaces an earlier one instead of stacking.
        notificationManager.notify(1, notification);
    }
}
