package de.teldetec.kleinanzeigen.inbox.domain.service;

import de.greenrobot.event.EventBus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import account2.LoginUseCase;

import q8.z0_2;

import rx.schedulers.Schedulers;

import app.inbox.rx.BlockConversationFunction;

import app.inbox2.UploadApiHolder;

import app.result.ResultException;

import app.di.InboxComponent;

import app.rx.c_2;
import app.rx.g_2;

import app.core.AppComponent;
import app.core.ComponentHolder;

/**
 * Service for blocking a conversation and optionally reporting the user.
 */
public class InboxBlockConversationService extends Service {
    public static final int REQUEST_NONE = 0;

    public UploadApiHolder conversationService;
    public LoginUseCase useCase;
    public g_2 subscription;

    /**
     * Dependencies are built once per service instance and shared by every start request.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        final AppComponent component = ComponentHolder.instance.appComponent;
        final InboxComponent inboxComponent = new InboxComponent(component);
        useCase = inboxComponent.loginUseCase();
        final TeldetecJsonApi api = inboxComponent.appComponent.jsonApi();
        z0_2.a(api);
        conversationService = new UploadApiHolder(api);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the subscription from the latest start is held, and it stays null until a start has
        // reached the chain.
        if (subscription != null && !subscription.c()) {
            subscription.d();
        }
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A missing conversation id throws before any work starts.
        if (!intent.hasExtra("InboxBlockConversationService.conversationId")) {
            throw new IllegalArgumentException("Conversation ID is mandatory for blocking a conversation.");
        }
        final String conversationId = intent.getStringExtra("InboxBlockConversationService.conversationId");
        // Reporting is opt-in; without the extra the conversation is only blocked.
        boolean reportConversation = intent.getBooleanExtra("InboxBlockConversationService.reportUser", false);

        // The block step is chained onto the login use case.
        subscription = useCase.execute()
                .c(new BlockConversationFunction(this, conversationId, reportConversation))
                .f(yo.a_2.a())
                .j(Schedulers.io())
                .h(new c_2() {
                    @Override
                    public final void a() {
                        // The event is posted before stopping, so subscribers receive it even when
                        // this is the last request.
                        EventBus.getDefault().post(new BlockConversationSuccessEvent());
                        // stopSelf(startId) does nothing while a newer start request is pending,
                        // so overlapping requests each finish.
                        stopSelf(startId);
                    }

                    @Override
                    public final void onError(final Throwable e) {
                        e.getMessage();
                        String message = null;
                        // Only a ResultException supplies a user message; any other error posts
                        // the event with message null.
                        if (e instanceof ResultException) {
                            message = ((ResultException) e).userMessage;
                        }
                        EventBus.getDefault().post(new BlockConversationErrorEvent(message));
                        stopSelf(startId);
                    }

                    // Emitted values are not used; only completion or error is reported.
                    @Override
                    public final void b(final Object result) {
                        // ignore
                    }
                });
        // If the process dies before stopSelf, the system restarts the service and redelivers this
        // intent, repeating the request.
        return START_REDELIVER_INTENT;
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        // The service is started only; binding is not supported.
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
    public static final class BlockConversationErrorEvent {
        /**
         * Null when the failure carried no user message.
         */
        public final String message;

        public BlockConversationErrorEvent(String message) {
            this.message = message;
        }
    }
}
