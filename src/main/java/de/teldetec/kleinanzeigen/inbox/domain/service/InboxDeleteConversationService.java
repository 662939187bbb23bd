/*
 * Runs as a started service that deletes a list of conversations passed as a string list extra. It
 * loads the account data, sends one delete request with the customer number, security key and ids,
 * and posts a success or failed event on the default EventBus. After that it calls stopSelf for
 * the start id. Work runs on the io scheduler and callbacks on the main thread, and each new start
 * overwrites the single subscription field that onDestroy cancels.
 */
package de.teldetec.kleinanzeigen.inbox.domain.service;

import de.greenrobot.event.EventBus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxDeleteConversationUseCase;
import de.teldetec.kleinanzeigen.inbox.presentation.component.DaggerInboxComponent;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.DeleteConversationsParameter;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Service for deleting conversations.
 */
public class InboxDeleteConversationService extends Service {
    public static final int REQUEST_NONE = 0;

    @Inject
    GetAccountDataUseCase getAccountDataUseCase;
    @Inject
    InboxDeleteConversationUseCase deleteUseCase;
    public Subscription subscription;

    @Override
    public final void onCreate() {
        super.onCreate();
        DaggerInboxComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Only the presence of the extra is checked; an empty list is passed to the delete request
        // as it is.
        if (!intent.hasExtra("InboxDeleteConversationService.conversationIds")) {
            throw new IllegalArgumentException("Pass Conversation ids.");
        }
        final ArrayList<String> ids = intent.getStringArrayListExtra("InboxDeleteConversationService.conversationIds");

        // The delete call depends on the account's customer number and security key, so it is
        // chained after the account lookup.
        subscription = getAccountDataUseCase.getAccountData()
                .flatMap(accountData -> deleteUseCase.deleteConversations(new DeleteConversationsParameter(
                        accountData.getCustomerNumber(), accountData.getSecurityKey(), ids)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Void>() {
                    @Override
                    public final void onCompleted() {
                    	// Success is signalled only on completion, since the Void stream carries
                    	// no items to report.
                    	EventBus.getDefault().post(new DeleteConversationSuccessEvent());
                        stopSelf(startId);
                    }

                    @Override
                    public final void onError(final Throwable e) {
                        e.getMessage();
                        // The failed event carries the whole Throwable, so subscribers derive any
                        // message themselves, unlike the block service, which extracts an
                        // ApiException user message.
                        EventBus.getDefault().post(new DeleteConversationFailedEvent(e));
                        // Stopping with this request's start id leaves the service alive if a
                        // later start is still pending.
                        stopSelf(startId);
                    }

                    @Override
                    public final void onNext(final Void result) {
                        // ignore
                    }
                });
        // A killed process restarts the service with this intent, so the delete is requested
        // again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Event for successfully deleting conversations.
     */
    public static final class DeleteConversationSuccessEvent {
    }

    /**
     * Event for deleting conversations error feedback.
     */
    public static final class DeleteConversationFailedEvent {
        public final Throwable error;

        public DeleteConversationFailedEvent(Throwable error) {
            this.error = error;
        }
    }
}
