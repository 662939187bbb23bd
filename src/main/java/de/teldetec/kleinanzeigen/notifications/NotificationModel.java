/*
 * Immutable holder for the three values a notification needs: the intent fired when it is tapped,
 * its title and its text. NotificationsUtil.showNotification unpacks it field by field.
 */
package de.teldetec.kleinanzeigen.notifications;

import android.app.PendingIntent;

public class NotificationModel {

    private final PendingIntent contentIntent;
    private final String title;
    private final String message;

    public NotificationModel(PendingIntent contentIntent, String title, String message) {
        this.contentIntent = contentIntent;
        this.title = title;
        this.message = message;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

}
