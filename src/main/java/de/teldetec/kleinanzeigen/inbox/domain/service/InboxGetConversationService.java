package de.teldetec.kleinanzeigen.inbox.domain.service;

import de.greenrobot.event.EventBus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import account2.LoginUseCase;

import conversation.mapping.ConversationMapper;

import q8.z0_2;

import rx.schedulers.Schedulers;

import app.inbox.rx.GetConversationMessagesFunction;

import app.inbox2.ListApiHolder;

import app.di.InboxComponent;

import messages.model.InboxMessage;
import messages.model.InboxThread;

import app.rx.c_2;
import app.rx.g_2;

import app.core.AppComponent;
import app.core.ComponentHolder;

/**
 * Service for getting a conversation as thread.
 */
public class InboxGetConversationService extends Service {
    public static final int REQUEST_NONE = 0;

    public ListApiHolder conversationService;
    public LoginUseCase useCase;
    public g_2 subscription;

    @Override
    public final void onCreate() {
        super.onCreate();
        final AppComponent component = ComponentHolder.instance.appComponent;
        final InboxComponent inboxComponent = new InboxComponent(component);
        useCase = inboxComponent.loginUseCase();
        final ConversationMapper mapper = inboxComponent.conversationMapper();
        final TeldetecJsonApi api = inboxComponent.appComponent.jsonApi();
        z0_2.a(api);
        conversationService = new ListApiHolder(api, mapper);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.c()) {
            subscription.d();
        }
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // The count is checked first, so a request missing both extras reports the count.
        if (!intent.hasExtra("InboxGetConversationService.messageCount")) {
            throw new IllegalArgumentException("Pass message count parameter.");
        }
        if (!intent.hasExtra("InboxGetConversationService.conversationId")) {
            throw new IllegalArgumentException("Pass conversation id parameter.");
        }
        final String conversationId = intent.getStringExtra("InboxGetConversationService.conversationId");
        // Boxed so that an absent bound stays null and is distinct from an explicit 0.
        final Long newerThan;
        final Long olderThan;
        long longExtra;
        if (intent.hasExtra("InboxGetConversationService.newerThan")) {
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
        // The 0 default is never used, since the extra's presence was checked above.
        final int messageCount = intent.getIntExtra("InboxGetConversationService.messageCount", 0);

        subscription = useCase.execute()
                .c(new GetConversationMessagesFunction(this, conversationId, newerThan, olderThan, messageCount))
                .f(yo.a_2.a())
                .j(Schedulers.io())
                .h(new c_2() {
                    @Override
                    public final void a() {
                        // Completion posts nothing; results arrive through b below, one event per
                        // emitted thread.
                        stopSelf(startId);
                    }

                    @Override
                    public final void onError(final Throwable e) {
                        // Errors are reported by event, and the start still ends with stopSelf.
                        EventBus.getDefault().post(new GetConversationErrorEvent(e));
                        stopSelf(startId);
                    }

                    @Override
                    public final void b(final Object result) {
                        final InboxThread messages = (InboxThread) result;
                        // The name is taken from the same thread and sent alongside it.
                        EventBus.getDefault().post(new GetConversationResultEvent(messages, getOtherUserName(messages)));
                    }
                });
        // After a process kill this intent comes back and the fetch runs again.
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
    private static String getOtherUserName(InboxThread conversation) {
        // Returns the sender of the first non-deleted message in list order. It returns null when
        // the list is null, empty or all deleted; for example, [deleted from A, B, C] gives B.
        if (conversation.messages == null) {
            return null;
        }
        for (int i = 0; i < conversation.messages.size(); i++) {
            InboxMessage inboxMessage = conversation.messages.get(i);
            if (!inboxMessage.deleted) {
                return inboxMessage.sender;
            }
        }
        return null;
    }

    /**
     * Event for getting conversations error feedback.
     */
    public static final class GetConversationErrorEvent {
        public final Throwable error;

        public GetConversationErrorEvent(Throwable error) {
            this.error = error;
        }
    }

    /**
     * Event for getting a conversation service result.
     */
    public static final class GetConversationResultEvent {
        public final InboxThread conversation;
        public final String otherUserName;

        public GetConversationResultEvent(InboxThread conversation, String otherUserName) {
            this.conversation = conversation;
            this.otherUserName = otherUserName;
        }
    }
}
