/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications, in-app
 * events, launcher badge updates and analytics events. onMessageReceived sends any message with a
 * notification part to processNotificationMessages, which always opens the splash screen.
 * Data-only messages go to processDataMessages, which picks a target screen by the messageType
 * field. Each builder method takes its PendingIntent request code from its own static counter, so
 * notifications of one kind get distinct codes and do not cancel each other's intent. Inbox
 * messages are posted on the default EventBus instead of being shown when a screen subscribes to
 * them.
 */
package de.teldetec.kleinanzeigen.firebase.messages;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.event.NewMessageChatEvent;
import de.teldetec.kleinanzeigen.event.NewMessageInboxEvent;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.launcher.presentation.view.activity.SplashActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;
import de.teldetec.kleinanzeigen.notifications.NotificationModel;
import de.teldetec.kleinanzeigen.notifications.NotificationsUtil;
import de.teldetec.kleinanzeigen.util.ui.BadgeHelper;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class InternalFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Values of the messageType data field; any other value falls to the default branch, which
     * shows nothing, leaves the badge alone and tracks nothing.
     */
    private static final String MESSAGE_TYPE_FB_NOTIFY = "FBNOTIFY";
    private static final String MESSAGE_TYPE_SEARCH = "RMSEARCH";
    private static final String MESSAGE_TYPE_INBOX = "INBOX";
    private static final String MESSAGE_TYPE_AUTOPUSH = "AUTOPUSH";

    /**
     * Keys read from the push data map; the notification body is stored under content.
     */
    private static final String FIELD_MESSAGE_TYPE = "messageType";
    private static final String FIELD_MESSAGE = "content";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_AD_NUMBER = "adNumber";
    private static final String FIELD_SEARCH_ID = "searchId";
    private static final String FIELD_LAST_SEARCH = "lastSearch";
    private static final String FIELD_CONVERSATION_ID = "conversationId";

    /**
     * Request-code counters, one per kind of notification, static so they keep counting across
     * service instances in the same process; they start at zero and are only ever
     * post-incremented.
     */
    private static int sInboxNotificationCode;
    private static int sDetailNotificationCode;
    private static int sSearchNotificationCode;
    private static int sAutoPushNotificationCode;
    private static int sPayloadNotificationCode;

    /**
     * Set by the component's inject call at the start of processDataMessages;
     * processNotificationMessages does no injection and never reads these fields.
     */
    @Inject Analytics analytics;
    @Inject PreferenceHelper prefHelper;

    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);
        Timber.i("FCM. Registration token received");
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        Timber.i("FCM. Message receive");
        // A message with a notification part takes the notification path even if it also carries
        // data, so only data-only messages reach the typed routing.
        if (remoteMessage.getNotification() == null) {
            processDataMessages(remoteMessage);
        } else {
            processNotificationMessages(remoteMessage);
        }
    }

    private void processNotificationMessages(final RemoteMessage remoteMessage) {
        final Intent intent = new Intent(this, SplashActivity.class);
        final Map<String, String> data = remoteMessage.getData();
        // Copies the message id and every data pair into the splash intent's extras so the
        // launched screen can read the payload; with no data the intent carries no extras.
        if (data != null && data.size() > 0) {
            intent.putExtra("google.message_id", remoteMessage.getMessageId());
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // The first notification of this kind gets code 0, the next 1, and so on; FLAG_ONE_SHOT
        // lets the intent be sent only once.
        final int requestCode = sPayloadNotificationCode++;
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
        final String title = remoteMessage.getNotification().getTitle();
        final String message = remoteMessage.getNotification().getBody();
        Timber.i("FCM. Process notification messages. Title: [%s], message: [%s]", title, message);
        NotificationsUtil.showNotification(this, pendingIntent, title, message);
    }

    private void processDataMessages(final RemoteMessage remoteMessage) {
        // prefHelper and analytics are only set on this path, so nothing in this method may read
        // them before this line.
        ComponentInstance.getComponent().inject(this);
        final Map<String, String> data = remoteMessage.getData();
        // A missing or empty data map, like a missing messageType below, ends processing with no
        // notification, no badge change and no tracking.
        if (data == null || data.size() == 0) {
            Timber.w("FCM. Data message hasn't data");
            return;
        }
        final String messageType = data.get(FIELD_MESSAGE_TYPE);
        if (TextUtils.isEmpty(messageType)) {
            Timber.w("FCM. Message type is empty");
            return;
        }

        // count starts at the stored badge value and grows by at most one, so the badge is written
        // only when this message adds an unread item. Example: stored badge 3 and an inbox message
        // with no listening screen give count 4, and both badge and preference become 4.
        final int badgeCount = (int) prefHelper.getBadgeCount();
        int count = badgeCount;

        PendingIntent pendingIntent = null;
        // Label for the analytics event; it stays Inbox for INBOX messages even when a listening
        // screen takes the message, and becomes null only for unknown types.
        String analytics = "Inbox";
        switch (messageType) {
            case MESSAGE_TYPE_FB_NOTIFY:
                pendingIntent = getFacebookIntent(data);
                analytics = "Facebook";
                break;
            case MESSAGE_TYPE_SEARCH:
                pendingIntent = getSearchPendingIntent(data);
                analytics = "Search Agent";
                break;

            case MESSAGE_TYPE_INBOX:
                // An INBOX message needs a conversation id; without one the method returns before
                // any badge change or tracking.
                if (isInvalidInboxData(data)) {
                    Timber.w("FCM. Invalid Inbox data");
                    return;
                }
                pendingIntent = handleInboxPendingIntent(data);
                // handleInboxPendingIntent returns null when a subscribed screen took the message,
                // and then the badge stays unchanged.
                if (pendingIntent != null) {
                    count++;
                }
                break;
            case MESSAGE_TYPE_AUTOPUSH:
                pendingIntent = getAutoPushPendingIntent();
                // AUTOPUSH always counts toward the badge, even if postNotification later shows
                // nothing because title and content are both empty.
                count++;
                analytics = "AutoPush";
                break;
            default:
                analytics = null;
        }

        // FBNOTIFY and RMSEARCH reach here with an intent but never change count.
        if (pendingIntent != null) {
            postNotification(pendingIntent, data);
        }
        if (count > badgeCount) {
            BadgeHelper.setBadge(this, count);
            prefHelper.setBadgeCount(count);
        }
        if (analytics != null) {
            // The this prefix selects the injected tracker, since the local analytics string
            // shadows the field.
            this.analytics.trackEvent("Search", "Push opened", analytics);
        }
        Timber.i("  FCM. data messages type [%s]", analytics);
    }

    private void postNotification(final PendingIntent pendingIntent, final Map<String, String> data) {
        final String title = data.get(FIELD_TITLE);
        final String message = data.get(FIELD_MESSAGE);

        // Shows the notification if title or content is non-empty; when both are empty the built
        // intent goes unused, though its request counter has already advanced.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(message)) {
            Timber.i("FCM. Show notification. Title: [%s], message: [%s]", title, message);
            NotificationsUtil.showNotification(this, pendingIntent, title, message);
        }
    }

    private PendingIntent getFacebookIntent(final Map<String, String> data) {
        final Intent intent = AdDetailActivity.createLaunchIntent(this, data.get(FIELD_AD_NUMBER), true);
        return getAdDetailTaskStack(intent);
    }

    private PendingIntent getSearchPendingIntent(final Map<String, String> data) {
        final Intent intent = MainActivity.createLaunchIntent(this, data.get(FIELD_SEARCH_ID), data.get(FIELD_LAST_SEARCH), true);
        final int requestCode = sSearchNotificationCode++;
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Builds the inbox intent first, then checks EventBus: if either the inbox or the chat event
     * has a subscriber, both events are posted with the conversation id and a NotificationModel
     * holding the intent, title and content, and null is returned so the caller shows no system
     * notification. With no subscriber the intent is returned for a normal notification.
     */
    private PendingIntent handleInboxPendingIntent(final Map<String, String> data) {
        final EventBus eventBus = EventBus.getDefault();
        final PendingIntent pendingIntent = getInboxPendingIntent(data);
        if (eventBus.hasSubscriberForEvent(NewMessageInboxEvent.class)
                || eventBus.hasSubscriberForEvent(NewMessageChatEvent.class)) {
            final String conversationId = data.get(FIELD_CONVERSATION_ID);
            final NotificationModel notificationModel = new NotificationModel(pendingIntent, data.get(FIELD_TITLE), data.get(FIELD_MESSAGE));
            eventBus.post(new NewMessageInboxEvent(conversationId, notificationModel));
            eventBus.post(new NewMessageChatEvent(conversationId, notificationModel));
            Timber.i("FCM. Send update event. Conversation id: %s", conversationId);
            return null;
        }
        Timber.i("FCM. No update listener. Show notification");
        return pendingIntent;
    }

    /**
     * Invalid when the conversation id is missing or empty.
     */
    private boolean isInvalidInboxData(final Map<String, String> data) {
        return TextUtils.isEmpty(data.get(FIELD_CONVERSATION_ID));
    }

    private PendingIntent getInboxPendingIntent(final Map<String, String> data) {
        final Intent intent = InboxConversationActivity.createLaunchIntent(this, data.get(FIELD_CONVERSATION_ID), data.get(FIELD_TITLE), true);
        // CLEAR_TOP closes the activities above an existing conversation screen in the task
        // instead of stacking another one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final int requestCode = sInboxNotificationCode++;
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent getAutoPushPendingIntent() {
        final Intent intent = MyCreditsActivity.createLaunchIntent(this, true);
        return getAutoPushTaskStack(intent);
    }

    /**
     * Builds a back stack of the parents declared for AdDetailActivity followed by the detail
     * intent, so Back from the opened detail screen leads to its parent; SINGLE_TOP reuses the
     * detail screen when it is already on top.
     */
    private PendingIntent getAdDetailTaskStack(final Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        final TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(AdDetailActivity.class);
        taskStackBuilder.addNextIntent(intent);
        final int requestCode = sDetailNotificationCode++;
        return taskStackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Same back-stack pattern as getAdDetailTaskStack, using MyCreditsActivity's declared parents,
     * no extra flags and its own counter.
     */
    private PendingIntent getAutoPushTaskStack(final Intent intent) {
        final TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(MyCreditsActivity.class);
        taskStackBuilder.addNextIntent(intent);
        final int requestCode = sAutoPushNotificationCode++;
        return taskStackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_CANCEL_CURRENT);
    }

}
