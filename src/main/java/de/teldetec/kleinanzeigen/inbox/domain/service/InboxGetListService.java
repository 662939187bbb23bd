/*
 * Loads a page of the conversation list, limited by optional newerThan and olderThan bounds and by
 * a required conversation count, with an optional image width. After the account data is loaded,
 * the list use case is called with the customer number and security key. Each emitted
 * ConversationListModel is posted on the default EventBus, and errors are posted as a failed
 * event. Completion or error calls stopSelf for that start id, and work runs on the io scheduler
 * with callbacks on the main thread. Each start overwrites the one subscription that onDestroy
 * cancels.
 */
package de.teldetec.kleinanzeigen.inbox.domain.service;

import de.greenrobot.event.EventBus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetListUseCase;
import de.teldetec.kleinanzeigen.inbox.presentation.component.DaggerInboxComponent;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationListModel;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.GetConversationListParameter;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Service for getting the list of conversations.
 */
public class InboxGetListService extends Service {
    public static final int REQUEST_NONE = 0;

    @Inject
    GetAccountDataUseCase getAccountDataUseCase;
    @Inject
    InboxGetListUseCase getListUseCase;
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
        // Only the conversation count is required; a missing count throws out of onStartCommand.
        if (!intent.hasExtra("InboxGetListService.conversationCount")) {
            throw new IllegalArgumentException("Pass conversation count parameter.");
        }
        // An absent bound becomes -1 and is passed on as it is, whereas
        // InboxGetConversationService uses null for an absent bound.
        final long newerThan = intent.getLongExtra("InboxGetListService.newerThan", -1);
        final long olderThan = intent.getLongExtra("InboxGetListService.olderThan", -1);
        // The image width defaults to 0 when the caller does not pass one.
        final int imageWidth = intent.getIntExtra("InboxGetListService.imageWidth", 0);
        final int conversationCount = intent.getIntExtra("InboxGetListService.conversationCount", 0);

        // The list request is chained after the account lookup because it needs the customer
        // number and security key.
        subscription = getAccountDataUseCase.getAccountData()
                .flatMap(accountData -> getListUseCase.getConversationList(new GetConversationListParameter(
                        accountData.getCustomerNumber(), accountData.getSecurityKey(),
                        newerThan, olderThan, conversationCount, imageWidth)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ConversationListModel>() {
                    @Override
                    public final void onCompleted() {
                        // Completion only stops the service; the list is delivered through onNext
                        // below.
                        stopSelf(startId);
                    }

                    @Override
                    public final void onError(final Throwable e) {
                        e.getMessage();
                        EventBus.getDefault().post(new GetConversationListFailedEvent(e));
                        // Stopping with this start id leaves the service running if a later
                        // request has started since.
                        stopSelf(startId);
                    }

                    @Override
                    public final void onNext(final ConversationListModel conversations) {
                        // Each emitted page becomes its own success event, so a stream that emits
                        // twice posts two events.
                        EventBus.getDefault().post(new GetConversationListSuccessEvent(conversations));
                    }
                });
        // After a process kill the intent is redelivered and the list is requested again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Event for getting conversations error feedback.
     */
    public static final class GetConversationListFailedEvent {
        /**
         * Holds whatever Throwable ended the stream, from either the account lookup or the list
         * request.
         */
        public final Throwable error;

        public GetConversationListFailedEvent(Throwable error) {
            this.error = error;
        }
    }

    /**
     * Event for getting conversations service result.
     */
    public static final class GetConversationListSuccessEvent {
        public final ConversationListModel conversationListModel;

        public GetConversationListSuccessEvent(ConversationListModel conversationListModel) {
            this.conversationListModel = conversationListModel;
        }
    }
}
