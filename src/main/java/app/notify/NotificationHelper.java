/*
 * Posts a high-priority notification that cancels itself when tapped, with the given title, text
 * and tap intent. On Android O and later it first registers the default channel, whose id and name
 * come from string resources, and the notification is built on that channel. The notification id
 * comes from a static counter, so each call posts a separate notification instead of replacing the
 * previous one.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import compat.NotificationBuilder;

import de.teldetec.kleinanzeigen.R;

public final class NotificationHelper {

    /**
     * Next notification id; it starts at 20 and is incremented after each post, so the first call
     * uses 20 and the next uses 21.
     */
    public static int notificationCounter = 20;

    public static void showNotification(Context context, PendingIntent pendingIntent, String title, String text) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the system service nothing can be posted, so the method returns without a
        // notification.
        if (notificationManager == null)
            return;
        String channelId = context.getString(R.string.default_notification_channel_id);

        // Channels exist only from API 26 (O); calling createNotificationChannel again with an
        // existing id does not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(channel);
        }

        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        Notification notification = builder.notification;
        notification.icon = R.drawable.ic_stat_notify;
        builder.color = context.getResources().getColor(R.color.bg_notification);
        builder.contentTitle = NotificationBuilder.textOf(title);
        builder.contentText = NotificationBuilder.textOf(text);
        // PRIORITY_HIGH applies on releases before O; from O on, the channel's IMPORTANCE_DEFAULT
        // governs instead.
        builder.priority = Notification.PRIORITY_HIGH;
        builder.setAutoCancel(true);
        notification.ledARGB = Color.YELLOW;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 0;
        // without an off phase the lights flag stays cleared
        notification.flags = 0 | notification.flags & ~Notification.FLAG_SHOW_LIGHTS;
        builder.contentIntent = pendingIntent;
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        notificationManager.notify(notificationCounter++, builder.build());
    }
}
