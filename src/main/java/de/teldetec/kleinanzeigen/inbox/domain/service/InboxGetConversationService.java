/*
 * Loads the messages of one conversation as a thread, optionally limited by newerThan and
 * olderThan bounds, and fetches up to a message count that the caller must supply. After the
 * account data is loaded, the messages use case is called with the customer number, security key
 * and these parameters. Each emitted ConversationDetailModel is posted on the default EventBus
 * together with the name of the other participant, and errors are posted as a failed event.
 * Completion and errors stop the service for their start id, and work runs on the io scheduler
 * with callbacks on the main thread.
 */
package de.teldetec.kleinanzeigen.inbox.domain.service;

import de.greenrobot.event.EventBus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxGetConversationMessagesUseCase;
import de.teldetec.kleinanzeigen.inbox.presentation.component.DaggerInboxComponent;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationDetailModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.GetConversationMessagesParameter;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Service for getting a conversation as thread.
 */
public class InboxGetConversationService extends Service {
    public static final int REQUEST_NONE = 0;

    @Inject
    GetAccountDataUseCase getAccountDataUseCase;
    @Inject
    InboxGetConversationMessagesUseCase getConversationUseCase;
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
        // Both required extras are checked before any is read, with the message count checked
        // first; a missing one throws out of onStartCommand.
        if (!intent.hasExtra("InboxGetConversationService.messageCount")) {
            throw new IllegalArgumentException("Pass message count parameter.");
        }
        if (!intent.hasExtra("InboxGetConversationService.conversationId")) {
            throw new IllegalArgumentException("Pass conversation id parameter.");
        }
        final String conversationId = intent.getStringExtra("InboxGetConversationService.conversationId");
        // Boxed Long values, so an absent bound stays null and differs from an explicit 0.
        final Long newerThan;
        final Long olderThan;
        long longExtra;
        if (intent.hasExtra("InboxGetConversationService.newerThan")) {
            // The default 0 can only come back if the extra is stored under another type, since
            // its presence was checked just above.
            longExtra = intent.getLongExtra("InboxGetConversationService.newerThan", 0L);
            newerThan = longExtra;
        } else {
            newerThan = null;
        }
        if (intent.hasExtra("InboxGetConversationService.olderThan")) {
            longExtra = intent.getLongExtra("InboxGetConversationService.olderThan", 0L);
            olderThan = longExtra;
        } else {
            olderThan = null;
        }
        // As with the bounds, the default 0 is only returned if the extra has another type,
        // because presence was checked at the top.
        final int messageCount = intent.getIntExtra("InboxGetConversationService.messageCount", 0);

        // The messages request waits for account data; if the account lookup fails, onError posts
        // GetConversationFailedEvent without any request being made.
        subscription = getAccountDataUseCase.getAccountData()
                .flatMap(accountData -> getConversationUseCase.getConversationMessages(new GetConversationMessagesParameter(
                        accountData.getCustomerNumber(), accountData.getSecurityKey(),
                        conversationId, newerThan, olderThan, messageCount)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ConversationDetailModel>() {
                    @Override
                    public final void onCompleted() {
                        // Completion posts nothing; results arrive through onNext below, one event per
                        // emitted thread.
                        stopSelf(startId);
                    }

                    @Override
                    public final void onError(final Throwable e) {
                        EventBus.getDefault().post(new GetConversationFailedEvent(e));
                        // An error ends the stream, so onCompleted does not also run and stopSelf
                        // is called once.
                        stopSelf(startId);
                    }

                    @Override
                    public final void onNext(final ConversationDetailModel messages) {
                        // The user name is worked out on the main thread for each emitted model
                        // and sent in the same event as the model.
                        EventBus.getDefault().post(new GetConversationSuccessEvent(messages, getOtherUserName(messages)));
                    }
                });
        return START_REDELIVER_INTENT;
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Gets the other user name to temporary store the name.
     *
     * @param conversation Conversation to extract the user name from.
     */
    private static String getOtherUserName(ConversationDetailModel conversation) {
        // Returns the sender of the first message not from me, in list order. It returns null when
        // the list is null, empty or all mine; for example, [mine, from B, from C] gives B.
        if (conversation.getMessageList() == null) {
            return null;
        }
        for (int i = 0; i < conversation.getMessageList().size(); i++) {
            MessageModel messageModel = conversation.getMessageList().get(i);
            // The first entry that isFromMe reports false decides the result; later senders are
            // not looked at.
            if (!messageModel.isFromMe()) {
                return messageModel.getSender();
            }
        }
        return null;
    }

    /**
     * Event for getting conversations error feedback.
     */
    public static final class GetConversationFailedEvent {
        /**
         * Carries the raw Throwable from either the account lookup or the messages request.
         */
        public final Throwable error;

        public GetConversationFailedEvent(Throwable error) {
            this.error = error;
        }
    }

    /**
     * Event for getting a conversation service result.
     */
    public static final class GetConversationSuccessEvent {
        public final ConversationDetailModel detailModel;
        /**
         * Null when the thread has no message list or contains only messages from me.
         */
        public final String userName;

        public GetConversationSuccessEvent(ConversationDetailModel detailModel, String userName) {
            this.detailModel = detailModel;
            this.userName = userName;
        }
    }
}
