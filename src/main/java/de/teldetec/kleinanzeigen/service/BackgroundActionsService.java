/*
 * Handles background commands on the IntentService worker thread, one intent at a time. The only
 * command it handles, 80001, is started through startDeleteSavedSearchQueue. For that command it
 * sends a synchronous delete request for each saved-search id queued in PreferenceHelper, clears
 * the queue, and posts a success or failure event on the default EventBus. Dependencies are
 * injected in onCreate before any intent is handled.
 */
package de.teldetec.kleinanzeigen.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * A service for background actions.
 */
public class BackgroundActionsService extends IntentService {

    /**
     * Starting value of the failure counter, and also the threshold above which a failure event is
     * posted.
     */
    public static final int DEFAULT_COUNT = 0;

    @Inject PreferenceHelper prefHelper;
    @Inject TeldetecJsonApi api;

    public BackgroundActionsService() {
        super(BackgroundActionsService.class.getSimpleName());
    }

    /**
     * Starts the service to delete the saved searches queued in the preferences.
     */
    public static void startDeleteSavedSearchQueue(Context context) {
        Intent intent = new Intent(context, BackgroundActionsService.class);
        // This code has to match the case in onHandleIntent.
        intent.putExtra("command", 80001);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentInstance.getComponent().inject(this);
    }

    @Override
    public void onHandleIntent(final Intent intent) {
        // extract the action from the received Intent
        final int action;

        // A null intent, a missing extra or an unknown command code does nothing and posts no
        // event.
        if (intent != null && intent.hasExtra("command")) {
            action = intent.getIntExtra("command", -1);
            switch (action) {
                case 80001:
                    deleteSavedSearches();
                    break;
                default:
                    break; // do nothing
            }
        }
    }

    /**
     * Deletes all saved searches which are currently saved in the queue.
     */
    private void deleteSavedSearches() {
        // The same account credentials are sent with every delete request in the loop.
        final AccountData authInfo = prefHelper.getSavedSearchAuthData();
        int failedRequests = DEFAULT_COUNT;
        // The loop and the later size count both use this copy, not the stored queue.
        final Set<String> queueDelete = new HashSet<>(prefHelper.getSavedSearchDeleteQueue());

        for (String elmId : queueDelete) {
            try {
                // A result code that is not OK and a RetrofitError each count as one failure, and
                // the loop carries on with the next id either way.
                if (!api.rememberSearchDeleteSync(authInfo.getElmId(),
                                                  authInfo.getSecurityKey(),
                                                  authInfo.getDeviceId(),
                                                  Long.parseLong(elmId)).isResultCodeOk()) {
                    failedRequests++;
                }
            } catch (RetrofitError error) {
                failedRequests++;
            }
        }

        // The queue is cleared even when some ids failed, so those failed deletions are not kept
        // for a later run.
        prefHelper.clearSavedSearchDeleteQueue();

        // Example: 5 queued ids with 2 failures posts DeleteSavedSearchFailureEvent(5, 2); an
        // empty queue posts DeleteSavedSearchSuccessEvent.
        if (failedRequests > DEFAULT_COUNT) {
            EventBus.getDefault().post(new DeleteSavedSearchFailureEvent(queueDelete.size(), failedRequests));
        } else {
            EventBus.getDefault().post(new DeleteSavedSearchSuccessEvent());
        }
    }

    public static final class DeleteSavedSearchSuccessEvent {

    }

    /**
     * total is the number of queued ids tried; failed is how many returned a result code that was
     * not OK or threw a RetrofitError.
     */
    public static final class DeleteSavedSearchFailureEvent {

        private final int total;
        private final int failed;

        public DeleteSavedSearchFailureEvent(final int total, final int failed) {
            this.total = total;
            this.failed = failed;
        }

        public int getTotalCount() {
            return total;
        }

        public int getFailureCountCount() {
            return failed;
        }
    }
}
