/*
 * Calls the app's Firebase messaging service directly with built push messages and inspects what
 * the notification manager then holds. The first test sends an inbox push that carries a real
 * conversation id from the web service and checks the notification's title, text and the badge
 * count. It then starts the conversation with the tap's intent and checks that the badge is
 * cleared. The second test sends an ad push and a push-up push through notificationScreens, which
 * cancels each notification so the next one is found first. It then starts the target screens from
 * the saved intents.
 */
package de.teldetec.kleinanzeigen.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.AccountDriver;
import de.teldetec.kleinanzeigen.AppDriver;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.firebase.messages.InternalFirebaseMessagingService;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A push message about a new inbox message, delivered as the host delivers it to the app's
 * messaging service, shows a notification and counts the badge; tapping it opens that
 * conversation with the new message. A push about an ad opens that ad, one about push-ups the
 * push-up packets of the credits screen, each over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void inboxPushOpensTheConversation() {
        AppDriver.freshStart();
        String me = AccountDriver.newAccount();
        String anna = AccountDriver.newAccount();
        String camera = AppDriver.insertAd(me, "Kamera Retro", "120", "1004", "1101");
        ActivityController<MainActivity> controller = AppDriver.openMainScreen();
        AccountDriver.logIn(controller, me);
        InboxDriver.contact(anna, "Anna", camera, "Ist die Kamera noch zu haben?");
        // The real id from the web service goes into the push, so the conversation it opens has
        // messages to load.
        String conversationId = InboxDriver.conversationId(me, camera);

        RemoteMessage push = new RemoteMessage.Builder("inbox@fcm.example")
                .addData("messageType", "INBOX")
                .addData("conversationId", conversationId)
                .addData("title", "Anna")
                .addData("content", "Ist die Kamera noch zu haben?")
                .build();
        // The service is created and handed the message directly, the way the host calls it when a
        // push arrives.
        Robolectric.buildService(InternalFirebaseMessagingService.class).create().get().onMessageReceived(push);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Exactly one notification for the one push.
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Anna", shadowOf(notification).getContentTitle().toString());
        assertEquals("Ist die Kamera noch zu haben?", shadowOf(notification).getContentText().toString());
        // One unread push means a badge count of 1.
        assertEquals(1L, AccountDriver.preferences().getBadgeCount());

        // The pending intent's saved intent is what a tap would start, so building the activity
        // from it reproduces the tap.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(InboxConversationActivity.class.getName(), tapped.getComponent().getClassName());
        InboxConversationActivity conversation = Robolectric.buildActivity(InboxConversationActivity.class, tapped).setup().get();
        RecyclerView messages = conversation.findViewById(R.id.recycler_view);
        AccountDriver.waitForLayout(() -> InboxDriver.messageTexts(messages).contains("Ist die Kamera noch zu haben?"));
        // Reading the conversation clears the badge.
        assertEquals(0L, AccountDriver.preferences().getBadgeCount());
    }

    @Test
    public void adPushOpensTheAdAndAutoPushOpensThePushUpPackets() {
        AppDriver.freshStart();
        String golf = AppDriver.insertAd("VW Golf Kombi", "4500");
        AccountDriver.logIn(AppDriver.openMainScreen(), AccountDriver.newAccount());

        // Data come as key and value pairs; here adNumber is paired with the number insertAd
        // answered.
        Intent[] adScreens = notificationScreens("FBNOTIFY", "adNumber", golf);
        // The push-up push carries no data beyond its type and title.
        Intent[] creditScreens = notificationScreens("AUTOPUSH");
        // Only the push-up notice counts on the badge.
        assertEquals(1L, AccountDriver.preferences().getBadgeCount());

        // Each notification starts two screens: index 0 is the main screen at the bottom, and
        // index 1 is the target above it.
        assertEquals(MainActivity.class.getName(), adScreens[0].getComponent().getClassName());
        AdDetailActivity detail = Robolectric.buildActivity(AdDetailActivity.class, adScreens[1]).setup().get();
        // Waits for the ad's text rather than checking once, so the screen may fill in after
        // setup.
        AppDriver.waitUntil(() -> AccountDriver.hasText(detail.getWindow().getDecorView(), "VW Golf Kombi zu verkaufen"));
        assertEquals(MainActivity.class.getName(), creditScreens[0].getComponent().getClassName());
        MyCreditsActivity credits = Robolectric.buildActivity(MyCreditsActivity.class, creditScreens[1]).setup().get();
        // The credits screen must show a packet entry, and below, its buy text.
        AppDriver.waitUntil(() -> AccountDriver.hasText(credits.getWindow().getDecorView(), "10 Push-Ups"));
        assertTrue(AccountDriver.hasText(credits.getWindow().getDecorView(), "Mehr Push-Ups kaufen"));
    }

    /** Delivers a push of the type and answers the screens its notification opens, bottom first; the notification goes. */
    private static Intent[] notificationScreens(String type, String... data) {
        // Every push gets the same fixed title; the type decides what the notification opens.
        RemoteMessage.Builder push = new RemoteMessage.Builder("push@fcm.example")
                .addData("messageType", type).addData("title", "Kleinanzeigen");
        // data holds key, value, key, value, so i steps by two; an odd count runs past the end of
        // the array.
        for (int i = 0; i < data.length; i += 2) {
            push.addData(data[i], data[i + 1]);
        }
        Robolectric.buildService(InternalFirebaseMessagingService.class).create().get().onMessageReceived(push.build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // getSavedIntents answers every intent the pending intent starts, in stack order.
        Intent[] screens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntents();
        // Clearing the notifications lets get(0) in the next call find that call's notification
        // instead of an earlier one.
        manager.cancelAll();
        return screens;
    }
}
