/*
 * Runs as a started service that blocks one conversation and can also report the other user. Each
 * start reads the conversation id and report flag from the intent, loads the account data, and
 * then issues the block request with the customer number and security key. The work runs on the io
 * scheduler and results arrive on the main thread. The outcome is posted on the default EventBus
 * as a success or failed event, after which the service stops for that start id. Only the latest
 * start's subscription is kept, so onDestroy cancels only that one.
 */
package de.teldetec.kleinanzeigen.inbox.domain.service;

import de.greenrobot.event.EventBus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxBlockConversationUseCase;
import de.teldetec.kleinanzeigen.inbox.presentation.component.DaggerInboxComponent;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.BlockConversationParameter;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Service for blocking a conversation and optionally reporting the user.
 */
public class InboxBlockConversationService extends Service {
    public static final int REQUEST_NONE = 0;

    @Inject
    GetAccountDataUseCase getAccountDataUseCase;
    @Inject
    InboxBlockConversationUseCase blockUseCase;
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
        // A missing id throws out of onStartCommand instead of posting a failed event.
        if (!intent.hasExtra("InboxBlockConversationService.conversationId")) {
            throw new IllegalArgumentException("Conversation ID is mandatory for blocking a conversation.");
        }
        final String conversationId = intent.getStringExtra("InboxBlockConversationService.conversationId");
        // An absent extra defaults to false, which means blocking without reporting.
        boolean reportConversation = intent.getBooleanExtra("InboxBlockConversationService.reportUser", false);

        // The block request only starts once account data is emitted; an error in loading the
        // account skips it and goes straight to onError.
        subscription = getAccountDataUseCase.getAccountData()
                .flatMap(accountData -> blockUseCase.blockConversations(new BlockConversationParameter(
                        accountData.getCustomerNumber(), accountData.getSecurityKey(), conversationId, reportConversation)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Void>() {
                    @Override
                    public final void onCompleted() {
                        EventBus.getDefault().post(new BlockConversationSuccessEvent());
                        // stopSelf(startId) only stops the service if no later start has arrived;
                        // otherwise the service keeps running for that newer request.
                        stopSelf(startId);
                    }

                    @Override
                    public final void onError(final Throwable e) {
                        e.getMessage();
                        String message = null;
                        // Only an ApiException supplies a user message; for any other error the
                        // event carries null, so subscribers need their own fallback text.
                        if (e instanceof ApiException) {
                            message = ((ApiException) e).getUserMessage();
                        }
                        EventBus.getDefault().post(new BlockConversationFailedEvent(message));
                        stopSelf(startId);
                    }

                    @Override
                    public final void onNext(final Void result) {
                        // ignore
                    }
                });
        // If the process dies before stopSelf, the system restarts the service and redelivers this
        // intent, so the block request is sent again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * Event for successfully blocking a conversation.
     */
    public static final class BlockConversationSuccessEvent {
    }

    /**
     * Event for blocking a conversation error feedback.
     */
    public static final class BlockConversationFailedEvent {
        /**
         * Null whenever the failure was not an ApiException.
         */
        public final String errorMessage;

        public BlockConversationFailedEvent(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
}
