/*
 * Posts the app notification for every intent it handles; the intent's contents are ignored.
 */
package com.quaranor.orangecleaner.services;

import android.app.IntentService;
import android.content.Intent;

import com.quaranor.orangecleaner.classes.Notifications;

public class NotificationService extends IntentService {

    public NotificationService() {
        super("NotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Notifications.showNotification(this);
    }
}
