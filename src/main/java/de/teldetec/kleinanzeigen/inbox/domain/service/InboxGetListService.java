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

import app.inbox.rx.GetConversationListFunction;

import app.inbox2.DetailApiHolder;

import app.di.InboxComponent;

import messages.model.AttachmentList;

import app.rx.c_2;
import app.rx.g_2;

import app.core.AppComponent;
import app.core.ComponentHolder;

/**
 * Service for getting the list of conversations.
 */
public class InboxGetListService extends Service {
    public static final int REQUEST_NONE = 0;

    public DetailApiHolder conversationService;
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
        conversationService = new DetailApiHolder(api, mapper);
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
        // Only the count is required; the bounds and image width have defaults.
        if (!intent.hasExtra("InboxGetListService.conversationCount")) {
            throw new IllegalArgumentException("Pass conversation count parameter.");
        }
        // Absent bounds arrive as -1, so an explicit -1 cannot be told apart from a missing extra.
        final long newerThan = intent.getLongExtra("InboxGetListService.newerThan", -1);
        final long olderThan = intent.getLongExtra("InboxGetListService.olderThan", -1);
        // An absent width arrives as 0.
        final int imageWidth = intent.getIntExtra("InboxGetListService.imageWidth", 0);
        // The 0 default is never used, since presence is checked above.
        final int conversationCount = intent.getIntExtra("InboxGetListService.conversationCount", 0);

        // Arguments go in the order newer, older, count, width. Count and width are both ints, so
        // swapping them still compiles.
        subscription = useCase.execute()
                .c(new GetConversationListFunction(this, newerThan, olderThan, conversationCount, imageWidth))
                .f(yo.a_2.a())
                .j(Schedulers.io())
                .h(new c_2() {
                    @Override
                    public final void a() {
                        // Completion only stops the service; the list is delivered through b
                        // below.
                        stopSelf(startId);
                    }

                    @Override
                    public final void onError(final Throwable e) {
                        e.getMessage();
                        EventBus.getDefault().post(new GetListErrorEvent(e));
                        stopSelf(startId);
                    }

                    @Override
                    public final void b(final Object result) {
                        final AttachmentList conversations = (AttachmentList) result;
                        // One result event is posted per emitted list.
                        EventBus.getDefault().post(new GetListResultEvent(conversations));
                    }
                });
        // The intent is redelivered after a process kill, so the fetch repeats.
        return START_REDELIVER_INTENT;
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Event for getting conversations error feedback.
     */
    public static final class GetListErrorEvent {
        public final Throwable error;

        public GetListErrorEvent(Throwable error) {
            this.error = error;
        }
    }

    /**
     * Event for getting conversations service result.
     */
    public static final class GetListResultEvent {
        public final AttachmentList conversations;

        public GetListResultEvent(AttachmentList conversations) {
            this.conversations = conversations;
        }
    }
}
