/*
 * Builds and posts notifications on the app's default channel. showNotification asks newInstance
 * for a high-priority notification with sound. It posts it under a static counter id, so each call
 * adds a notification rather than replacing the last. newInstance registers the channel on Android
 * 8.0 and later, then builds an auto-cancelling notification that fires the given PendingIntent
 * when tapped.
 */
package de.teldetec.kleinanzeigen.util.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import de.teldetec.kleinanzeigen.R;

public class Notification {

    /**
     * Starts at 20 and goes up after each post: 20, then 21, and so on. Being static, it restarts
     * at 20 in a new process.
     */
    private static int sNotificationId = 20;

    public static void showNotification(@NonNull Context context,
                                 PendingIntent pendingIntent,
                                 String title, String text) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the system service the call returns quietly and posts nothing.
        if (notificationManager == null) return;

        android.app.Notification notification = newInstance(context, pendingIntent, title, text,
                NotificationCompat.PRIORITY_HIGH, true);

        notificationManager.notify(sNotificationId++, notification);
    }

    public static android.app.Notification newInstance(@NonNull Context context,
                                                PendingIntent pendingIntent,
                                                String title, String text,
                                                int priority, boolean withSound){

        // The same id names the channel and the builder's target, so notifications land on the
        // channel created below.
        String channelId = context.getString(R.string.default_notification_channel_id);

        // starting Android 8.0 we need a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // making sure a channel for these notifications is created
            String channelName = context.getString(R.string.default_notification_channel_name);
            // Creating a channel that already exists does not change its importance, so calling
            // this on every build is harmless.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

        }

        // On 8.0 and later the channel's default importance governs, and the priority set here
        // matters only on older versions. Lights are yellow, 1000 ms on and 0 ms off.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setColor(context.getResources().getColor(R.color.bg_notification))
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(priority)
                .setAutoCancel(true)
                .setLights(Color.YELLOW, 1000, 0)
                .setContentIntent(pendingIntent);

        // When withSound is false, no sound is set on the builder.
        if (withSound) {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder.setSound(alarmSound);
        }

        return mBuilder.build();
    }
}
