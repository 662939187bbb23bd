/*
 * Turns incoming push messages into notifications, badge updates and analytics events.
 * onStartCommand counts each start and runs handleIntent on a computation thread, which dispatches
 * on the "messageType" extra. Inbox pushes go out on the EventBus as NewMessageEvent instead of
 * being notified directly. The service stays up until either no subscriber exists
 * (NoSubscriberEvent) or a NewMessageReceivedEvent comes back, and those handlers show the inbox
 * notification when needed. startExtras is shared between handleIntent and the event handlers.
 * stopService stops only when every counted start has been matched.
 */
package de.teldetec.kleinanzeigen.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.NoSubscriberEvent;
import de.teldetec.flavor.addetail.presentation.view.activity.AdDetailActivity;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;
import de.teldetec.kleinanzeigen.receiver.GcmBroadcastReceiver;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;
import de.teldetec.kleinanzeigen.util.ui.BadgeHelper;
import de.teldetec.kleinanzeigen.util.ui.Notification;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GcmService extends Service {
    /**
     * Extras key whose value picks the branch in handleTeldetecPush.
     */
    public static final String MESSAGE_TYPE = "messageType";

    public static final String MESSAGE_TYPE_INBOX = "INBOX";
    public static final String MESSAGE_TYPE_SEARCH = "RMSEARCH";
    public static final String MESSAGE_TYPE_AUTOPUSH = "AUTOPUSH";
    public static final String MESSAGE_TYPE_LANDING = "LANDING";
    public static final String MESSAGE_TYPE_FB_NOTIFY = "FBNOTIFY";

    /**
     * Accepted values of the landing_screen extra; any other value yields no notification.
     */
    public static final String MESSAGE_TYPE_LANDING_STORE = "STORE";
    public static final String MESSAGE_TYPE_LANDING_BETA = "BETA";

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_CONVERSATION_ID = "conversationId";
    private static final String EXTRA_LANDING_SCREEN = "landing_screen";

    public static final String EXTRA_SEARCH_ID = "searchId";
    public static final String EXTRA_LAST_SEARCH = "lastSearch";
    private static final String EXTRA_ADNUMBER = "adNumber";

    /**
     * Request codes, incremented for each PendingIntent so every notification gets its own
     * PendingIntent instead of FLAG_CANCEL_CURRENT cancelling the previous one. Being static, they
     * keep counting across service instances in the same process.
     */
    private static int sInboxNotificationCode = 0;
    private static int sSearchNotificationCode = 0;
    private static int sAutoPushNotificationCode = 0;
    private static int sDetailNotificationCode = 0;

    /**
     * Request code for the foreground notification's tap intent; FOREGROUND_ID is the notification
     * id passed to startForeground.
     */
    private final static int FOREGROUND_NOTIFICATION_CODE = 10000;
    private static int FOREGROUND_ID = 1338;

    /**
     * The event handlers read startExtras later, so it always holds the extras of the push handled
     * last.
     */
    private Intent startIntent;
    private Bundle startExtras;

    /**
     * Guards pendingStarts and lastStartId, which onStartCommand on the main thread and
     * stopService on worker or event threads both update.
     */
    private final Object startLock = new Object();
    /**
     * Starts not yet matched by a stopService call.
     */
    private int pendingStarts;
    /**
     * Newest startId, handed to stopSelf so the stop applies only if no later start arrived.
     */
    private int lastStartId;

    @Inject
    Analytics analytics;

    @Inject
    PreferenceHelper prefHelper;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        startForegroundService();

        // Fills analytics and prefHelper, which handleTeldetecPush reads.
        ComponentInstance.getComponent().inject(this);

        // Registers the onEvent methods; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Overwritten by every start, so completeWakefulIntent always receives the most recent
        // intent.
        startIntent = intent;
        Bundle extras = intent.getExtras();
        synchronized (startLock) {
            pendingStarts++;
            lastStartId = startId;
        }
        // An empty start is still counted above, so this stopService call balances that increment.
        if (extras == null || extras.isEmpty()) {
            stopService();
        } else {
            // defer delays handleIntent until subscription, so it runs on the computation
            // scheduler instead of the main thread.
            Observable.defer(() -> Observable.just(handleIntent(intent)))
                    .subscribeOn(Schedulers.computation())
                    .subscribe();
        }

        // The system does not recreate the service after it is killed with no pending starts.
        return Service.START_NOT_STICKY;
    }

    /**
     * synchronized makes pushes run one at a time, so startExtras belongs to the push being
     * handled. The Void return only lets the call fit into Observable.just.
     */
    private synchronized Void handleIntent(Intent intent) {
        startExtras = intent.getExtras();
        boolean stopService = true;
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // Any type other than a normal message skips handling, and stopService runs right away.
        String messageType = gcm.getMessageType(intent);
        if (messageType.equals(GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE)) {
            Timber.d("FCM. GCM received push: %s", startExtras.toString());

            // A missing type becomes "" and falls through to the default branch as "unknown".
            String teldetecMessageType = startExtras.getString(MESSAGE_TYPE,"");

            stopService = handleTeldetecPush(teldetecMessageType);
        }

        if (stopService) {
            stopService();
        }

        return null;
    }

    /**
     * @return boolean value describing whether the service should be stopped or not.
     */
    private boolean handleTeldetecPush(String teldetecMessageType) {
        // The badge only grows for inbox and autopush pushes. Inbox is the only branch that
        // returns false, which leaves stopping to the event handlers.
        String trackingName;
        // The stored count is narrowed to int before being compared.
        int oldCount = (int)prefHelper.getBadgeCount();
        int newCount = oldCount;
        boolean stopService = true;

        switch (teldetecMessageType) {
            case MESSAGE_TYPE_INBOX:
                String conversationId = startExtras.getString(EXTRA_CONVERSATION_ID);
                // If nothing subscribes to NewMessageEvent, EventBus posts a NoSubscriberEvent,
                // and onEvent below shows the notification and stops.
                EventBus.getDefault().post(new NewMessageEvent(conversationId));
                newCount++;

                trackingName = "Inbox";
                stopService = false;
                break;
            case MESSAGE_TYPE_SEARCH:
                postNotification(getSearchPendingIntent(startExtras), startExtras);

                trackingName = "Search Agent";
                break;
            case MESSAGE_TYPE_AUTOPUSH:
                postNotification(getAutoPushPendingIntent(startExtras), startExtras);
                newCount++;

                trackingName = "AutoPush";
                break;
            case MESSAGE_TYPE_LANDING:
                // For an unknown landing screen nothing is shown, but the push is still tracked.
                PendingIntent pendingIntent = getLandingPendingIntent(startExtras);
                if (pendingIntent == null) {
                    Timber.e("FCM. GCM unknown landing type");
                    trackingName = "Unknown Landing";
                } else {
                    postNotification(pendingIntent, startExtras);

                    trackingName = "Landing";
                }
                break;
            case MESSAGE_TYPE_FB_NOTIFY:
                postNotification(getFacebookIntent(startExtras), startExtras);

                trackingName = "Facebook";
                break;
            default:
                Timber.e("FCM. GCM unknown push notification message type: %s", teldetecMessageType);

                trackingName = "unknown";
                break;
        }

        // Example: stored count 3 and an inbox push gives 4, so the badge and preference are both
        // set to 4. A search push leaves 3 and writes nothing.
        if (newCount > oldCount) {
            BadgeHelper.setBadge(this, newCount);
            prefHelper.setBadgeCount(newCount);
        }

        // Every push is tracked, unknown types included, and only the label differs between them.
        analytics.trackEvent("Search", "Push opened", trackingName);

        return stopService;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Below API 26, releases the wake lock held for the last start intent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            GcmBroadcastReceiver.completeWakefulIntent(startIntent);
        }
    }

    private void startForegroundService() {
        // On API 26 and up, the foreground notification opens MainActivity when tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(FOREGROUND_ID, Notification.newInstance(this, getForegraundPendingIntent(), getString(R.string.app_name), "", -1, true));
        }
    }

    public void onEvent(NoSubscriberEvent event) {
        // Only NoSubscriberEvents caused by NewMessageEvent are acted on; all others are ignored.
        if (event.originalEvent instanceof NewMessageEvent) {
            postNotification(getInboxPendingIntent(startExtras), startExtras);
            stopService();
        }
    }

    public void onEvent(NewMessageReceivedEvent event) {
        // A subscriber that received the message reports whether it dealt with it. The
        // notification is shown only when it did not, and the service stops either way.
        if (!event.isNewMessageHandled) {
            postNotification(getInboxPendingIntent(startExtras), startExtras);
        }

        stopService();
    }

    private void stopService() {
        int stopId;
        synchronized (startLock) {
            // The clamp keeps the count at zero when stopService is called more times than there
            // were starts.
            pendingStarts = Math.max(0, pendingStarts - 1);
            if (pendingStarts > 0) {
                return;
            }
            stopId = lastStartId;
        }
        // On exactly API 26, only the foreground state is dropped and stopSelf is not called. On
        // other levels the service stops itself once no push is pending.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        } else {
            GcmBroadcastReceiver.completeWakefulIntent(startIntent);
        }
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            stopSelf(stopId);
        }
    }

    /**
     * Opens the ad given by the adNumber extra, with the back stack built in getAdDetailTaskStack.
     */
    private PendingIntent getFacebookIntent(Bundle extras) {
        Intent myIntent = new Intent(this, AdDetailActivity.class);
        myIntent.putExtra("AdDetailActivity.adnumber", extras.getString(EXTRA_ADNUMBER));

        return getAdDetailTaskStack(myIntent);
    }

    private PendingIntent getSearchPendingIntent(Bundle extras) {
        Intent myIntent = new Intent(this, MainActivity.class);
        // Passes every push extra on to MainActivity unchanged.
        myIntent.putExtras(extras);

        return PendingIntent.getActivity(this, sSearchNotificationCode++, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent getInboxPendingIntent(Bundle extras) {
        Intent myIntent = new Intent(this, InboxConversationActivity.class);
        String conversationId = extras.getString(EXTRA_CONVERSATION_ID);
        String conversationTitle = extras.getString(EXTRA_TITLE);
        myIntent.putExtra("InboxConversationActivity.conversationId", conversationId);
        myIntent.putExtra("InboxConversationActivity.conversationTitle", conversationTitle);
        myIntent.putExtra("InboxConversationActivity.isPush", true);
        // CLEAR_TOP reuses an open conversation screen and removes activities above it.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return PendingIntent.getActivity(this, sInboxNotificationCode++, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent getAutoPushPendingIntent(Bundle extras) {
        Intent myIntent = new Intent(this, MyCreditsActivity.class);
        myIntent.putExtras(extras);

        return getAutoPushTaskStack(myIntent);
    }

    private PendingIntent getForegraundPendingIntent() {
        return PendingIntent.getActivity(this, FOREGROUND_NOTIFICATION_CODE, new Intent(this, MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Returns null for an unknown screen type. Request code 0 with FLAG_UPDATE_CURRENT means a
     * later matching landing intent updates the earlier one rather than creating a separate one.
     */
    private PendingIntent getLandingPendingIntent(Bundle extras) {
        String landingScreenType = extras.getString(EXTRA_LANDING_SCREEN,"");
        Intent myIntent;
        switch (landingScreenType) {
            case MESSAGE_TYPE_LANDING_STORE:
                myIntent = TeldetecHelper.getAppStoreIntent(GcmService.this);
                break;
            case MESSAGE_TYPE_LANDING_BETA:
                myIntent = TeldetecHelper.getAppStoreTestingIntent(GcmService.this);
                break;
            default:
                return null;
        }

        return PendingIntent.getActivity(GcmService.this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getAdDetailTaskStack(Intent intent) {
        intent.putExtra("AdDetailActivity.isComingFromPush", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // infer back stack from normal intent structure
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds the parent activities declared in the manifest, so Back from the detail screen goes
        // to its parent instead of leaving the app.
        stackBuilder.addParentStack(AdDetailActivity.class);
        stackBuilder.addNextIntent(intent);

        return stackBuilder.getPendingIntent(sDetailNotificationCode++, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent getAutoPushTaskStack(Intent intent) {
        // infer back stack from normal intent structure
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MyCreditsActivity.class);
        stackBuilder.addNextIntent(intent);

        return stackBuilder.getPendingIntent(sAutoPushNotificationCode++, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void postNotification(PendingIntent pendingIntent, Bundle extras) {
        String title = extras.getString(EXTRA_TITLE);
        String content = extras.getString(EXTRA_CONTENT);

        // Nothing is shown only when both title and content are empty or missing; either one alone
        // is enough.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return;
        }

        Notification.showNotification(this, pendingIntent, title, content);
    }

    /**
     * Carries the conversation id of an inbox push to whatever subscribes on the EventBus.
     */
    public static class NewMessageEvent {
        public final String conversationId;

        public NewMessageEvent(String conversationId) {
            this.conversationId = conversationId;
        }
    }

    /**
     * Answer to NewMessageEvent; false makes the service post the inbox notification itself.
     */
    public static class NewMessageReceivedEvent {
        public final boolean isNewMessageHandled;

        public NewMessageReceivedEvent(boolean isNewMessageHandled) {
            this.isNewMessageHandled = isNewMessageHandled;
        }
    }
}
