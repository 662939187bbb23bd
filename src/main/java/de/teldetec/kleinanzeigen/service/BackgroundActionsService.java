package de.teldetec.kleinanzeigen.service;

import android.app.IntentService;
import android.content.Intent;

import account2.AccountData;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.cache.EventBus;

import app.core.AppComponent;
import app.core.ComponentHolder;

import java.util.HashSet;
import java.util.Set;

import app.contacts2.PreferenceStore;

import retrofit.RetrofitError;

/**
 * A service for background actions.
 */
public class BackgroundActionsService extends IntentService {

    /**
     * Baseline for the failure count; any count above it means at least one delete failed.
     */
    public static final int DEFAULT_COUNT = 0;

    public PreferenceStore savedSearchStore;
    public TeldetecJsonApi jsonApi;

    public BackgroundActionsService() {
        super(BackgroundActionsService.class.getSimpleName());
        final AppComponent component = ComponentHolder.instance.component;
        savedSearchStore = component.preferenceStoreProvider.get();
        jsonApi = component.jsonApiProvider.get();
    }

    @Override
    public void onHandleIntent(final Intent intent) {
        // extract the action from the received Intent
        final int action;

        // Intents without a "command" extra, or with an unknown command, are ignored.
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
        final AccountData authInfo = savedSearchStore.getAuthInfo();
        int failedRequests = DEFAULT_COUNT;
        final Set<String> queueDelete;
        synchronized ("queueDeleteSavedSearch") {
            queueDelete = savedSearchStore.getPreferences().getStringSet("queueDeleteSavedSearch", new HashSet<>());
        }

        // Each queued id is a numeric string; a failed or throwing request counts as one failure
        // and the loop goes on with the next id.
        for (String elmId : queueDelete) {
            try {
                if (!jsonApi.rememberSearchDeleteSync(authInfo.elmId,
                                                      authInfo.securityKey,
                                                      authInfo.deviceId,
                                                      Long.parseLong(elmId)).isSuccess()) {
                    failedRequests++;
                }
            } catch (RetrofitError error) {
                failedRequests++;
            }
        }

        // The queue is cleared even when some deletes failed, so failed ids are not retried.
        savedSearchStore.clearQueueDeleteSavedSearch();

        // Example: 5 queued ids with 2 failures posts DeleteSearchesResult(5, 2); an empty queue
        // posts DeleteSearchesSucceeded.
        if (failedRequests > DEFAULT_COUNT) {
            EventBus.getDefault().post(new DeleteSearchesResult(queueDelete.size(), failedRequests));
        } else {
            EventBus.getDefault().post(new DeleteSearchesSucceeded());
        }
    }

    public static final class DeleteSearchesSucceeded {

    }

    public static final class DeleteSearchesResult {

        public final int total;
        public final int failed;

        public DeleteSearchesResult(final int total, final int failed) {
            this.total = total;
            this.failed = failed;
        }

    }
}
