/*
 * Builds and posts notifications. showNotification looks up the system NotificationManager, asks
 * newInstance for a high-priority notification with the default sound, and posts it under a fresh
 * id from a static counter shared by all callers. newInstance can also be called on its own to get
 * a built Notification without posting it. On Android 8.0 and later it first registers the default
 * channel, since notifications there must name one.
 */
package de.teldetec.kleinanzeigen.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import de.teldetec.kleinanzeigen.R;

public class NotificationsUtil {

    /**
     * Next id to post under. It is incremented after each notify, so the first notification gets
     * 20, the next 21, and none replaces an earlier one while the process lives.
     */
    private static int sNotificationId = 20;

    public static void showNotification(@NonNull Context context, @NonNull NotificationModel notificationModel) {
        showNotification(context, notificationModel.getContentIntent(),
                notificationModel.getTitle(), notificationModel.getMessage());
    }

    public static void showNotification(@NonNull Context context, @NonNull PendingIntent pendingIntent,
                                        @NonNull String title, @NonNull String message) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the service is unavailable, the notification is silently dropped.
        if (notificationManager == null) {
            return;
        }

        Notification notification = newInstance(context, pendingIntent, title, message,
                NotificationCompat.PRIORITY_HIGH, true);
        notificationManager.notify(sNotificationId++, notification);
    }

    public static Notification newInstance(@NonNull Context context, @NonNull PendingIntent pendingIntent,
                                           @NonNull String title, @NonNull String message, int priority,
                                           boolean tone) {
        String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
        // Channels exist only from Android 8.0. Creating a channel again with the same id keeps
        // the importance it already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.default_notification_channel_name);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_stat_notify)
                        .setColor(context.getResources().getColor(R.color.bg_notification))
                        .setContentTitle(title)
                        .setContentText(message)
                        .setPriority(priority)
                        .setAutoCancel(true)
                        .setLights(Color.YELLOW, 1000, 0)
                        .setContentIntent(pendingIntent);

        // From Android 8.0 the channel decides the sound, so this setting takes effect only on
        // older versions.
        if (tone) {
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        return notificationBuilder.build();
    }

}
