package de.teldetec.kleinanzeigen.inbox.domain.service;

import de.greenrobot.event.EventBus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import java.util.ArrayList;

import account2.LoginUseCase;

import q8.z0_2;

import rx.schedulers.Schedulers;

import app.inbox2.ThreadApiHolder;

import app.di.InboxComponent;

import app.rx.c_2;
import app.rx.g_2;

import app.core.AppComponent;
import app.core.ComponentHolder;

import app.subscription.purchase.PurchaseVerifier;

/**
 * Service for deleting conversations.
 */
public class InboxDeleteConversationService extends Service {
    public static final int REQUEST_NONE = 0;

    public ThreadApiHolder conversationService;
    public LoginUseCase useCase;
    public g_2 subscription;

    @Override
    public final void onCreate() {
        super.onCreate();
        final AppComponent component = ComponentHolder.instance.appComponent;
        final InboxComponent inboxComponent = new InboxComponent(component);
        useCase = inboxComponent.loginUseCase();
        final TeldetecJsonApi api = inboxComponent.appComponent.jsonApi();
        z0_2.a(api);
        conversationService = new ThreadApiHolder(api);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the latest start's subscription is held; it is null until a start has reached the
        // chain.
        if (subscription != null && !subscription.c()) {
            subscription.d();
        }
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Only the key is checked, so an empty list still passes to the delete step.
        if (!intent.hasExtra("InboxDeleteConversationService.conversationIds")) {
            throw new IllegalArgumentException("Pass Conversation ids.");
        }
        final ArrayList<String> ids = intent.getStringArrayListExtra("InboxDeleteConversationService.conversationIds");

        // All ids go into one delete step, chained onto the login use case.
        subscription = useCase.execute()
                .c(new PurchaseVerifier(this, ids))
                .f(yo.a_2.a())
                .j(Schedulers.io())
                .h(new c_2() {
                    @Override
                    public final void a() {
                    	// Posted before stopping, so subscribers receive it even if the service
                    	// stops now.
                    	EventBus.getDefault().post(new DeleteConversationSuccessEvent());
                        stopSelf(startId);
                    }

                    @Override
                    public final void onError(final Throwable e) {
                        e.getMessage();
                        // The event carries the raw Throwable, not an extracted message string.
                        EventBus.getDefault().post(new DeleteConversationErrorEvent(e));
                        stopSelf(startId);
                    }

                    @Override
                    public final void b(final Object result) {
                        // ignore
                    }
                });
        // The intent is redelivered after a process kill, so the same ids may be sent for deletion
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
    public static final class DeleteConversationErrorEvent {
        public final Throwable error;

        public DeleteConversationErrorEvent(Throwable error) {
            this.error = error;
        }
    }
}
