/*
 * Posts and clears the app's single notification, both under one fixed id, so a new post replaces
 * one already showing. Tapping the notification opens MainActivity and auto-cancel removes it.
 */
package com.quaranor.orangecleaner.classes;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.quaranor.orangecleaner.MainActivity;
import com.quaranor.orangecleaner.R;

public class Notifications {

    private static final int NOTIFICATION_ID = 1;

    public static void showNotification(Context context) {
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setSmallIcon(R.drawable.ic_stars_black_36dp)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0))
                .setAutoCancel(true)
                .build());
    }

    /**
     * Cancels by id alone, so it removes the notification whether or not it was tapped; with none
     * showing it does nothing.
     */
    public static void hideNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }
}
