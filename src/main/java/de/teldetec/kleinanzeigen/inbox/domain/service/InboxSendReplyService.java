package de.teldetec.kleinanzeigen.inbox.domain.service;

import de.greenrobot.event.EventBus;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import app.media.MediaImageHelper;

import app.messaging.internal.SendReplyCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import k5.SendReplyRequest;

import account2.LoginUseCase;

import conversation.mapping.ConversationMapper;

import q8.z0_2;

import rx.schedulers.Schedulers;

import app.inbox.rx.SendAttachmentsCallable;
import app.inbox.rx.SendRepliesFunction;
import app.inbox.rx.SendReplyFunction;
import app.inbox.rx.UploadAttachmentsFunction;

import app.inbox2.InboxApiHolder;

import app.di.InboxComponent;

import messages.model.InboxMessage;

import app.rx.c_2;
import app.rx.g_2;

import app.core.AppComponent;
import app.core.ComponentHolder;

/**
 * Service for sending a reply to a conversation.
 */
public class InboxSendReplyService extends Service {
    public static final int REQUEST_NONE = 0;

    public InboxApiHolder replyService;
    /**
     * One observer serves every start request and reads startId when its callbacks run.
     */
    public final SendReplyObserver resultObserver = new SendReplyObserver();
    public LoginUseCase useCase;
    public g_2 subscription;
    /**
     * Overwritten by every start, so callbacks stop with the newest id, not the id of the request
     * they belong to.
     */
    public int startId;

    @Override
    public final void onCreate() {
        super.onCreate();
        final AppComponent component = ComponentHolder.instance.appComponent;
        final InboxComponent inboxComponent = new InboxComponent(component);
        useCase = inboxComponent.loginUseCase();
        final ConversationMapper mapper = inboxComponent.conversationMapper();
        final TeldetecJsonApi api = inboxComponent.appComponent.jsonApi();
        z0_2.a(api);
        replyService = new InboxApiHolder(api, mapper);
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
        // Only the conversation id is required; the message, paths and session id may be null.
        if (!intent.hasExtra("InboxSendReplyService.conversationId")) {
            throw new IllegalArgumentException("Conversation ID is mandatory for sending a reply.");
        }
        this.startId = startId;
        final String message = intent.getStringExtra("InboxSendReplyService.message");
        final String conversationId = intent.getStringExtra("InboxSendReplyService.conversationId");
        final ArrayList<String> filePaths = intent.getStringArrayListExtra("InboxSendReplyService.filePaths");
        // Compression is opt-in and false when the extra is absent.
        final boolean shouldCompressPics = intent.getBooleanExtra("InboxSendReplyService.compressPics", false);
        final String mivevelSessionId = intent.getStringExtra("InboxSendReplyService.mivevelSessionId");

        final vo.b_2 sendObservable;

        // A null or empty path list takes the text-only branch.
        if (filePaths != null && filePaths.size() > 0) {
            if (shouldCompressPics) {
                // This branch starts from the compression callable, not from the login use case,
                // and then sends the replies.
                sendObservable = vo.b_2.a(new SendAttachmentsCallable(this, filePaths))
                        .c(new SendRepliesFunction(this, conversationId, message, filePaths, mivevelSessionId));
            } else {
                // Without compression the text reply is sent first, and attachments are uploaded
                // from the original paths afterwards.
                sendObservable = useCase.execute()
                        .e(new SendReplyCall(conversationId, message))
                        .c(new UploadAttachmentsFunction(this, filePaths, null, mivevelSessionId));
            }
        } else {
            // Text only: login, then a single reply request.
            sendObservable = useCase.execute()
                    .e(new SendReplyRequest(conversationId, message))
                    .c(new SendReplyFunction(this, mivevelSessionId));
        }

        // Every branch ends in the shared observer.
        subscription = sendObservable
                .f(yo.a_2.a())
                .j(Schedulers.io())
                .h(resultObserver);
        // The intent is redelivered after a process kill, so a reply may be sent twice.
        return START_REDELIVER_INTENT;
    }

    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Compress Image paths.
     *
     * @param filePaths Paths of images to compress.
     * @return List of compressed image paths.
     * @throws IOException
     */
    public final ArrayList<String> compressAttachments(final List<String> filePaths) throws IOException {
        // Output order follows the input, and images that fail to decode are dropped: 3 paths with
        // a failing second give 2 entries. An IOException ends the whole call with no list.
        ArrayList<String> compressedAttachments = new ArrayList<>(filePaths.size());
        MediaImageHelper myMediaLoader = new MediaImageHelper(getApplicationContext(), 1000, 1000, 320);
        for (String imgPath : filePaths) {
            Uri uri = Uri.parse(imgPath);
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            // The file name comes from the current time through MediaImageHelper.timestampFormat.
            String filename = "tmpimg_" + MediaImageHelper.timestampFormat.format(new Date()) + ".jpg";
            Bitmap bitmap = myMediaLoader.loadBitmap(uri);
            String path;
            if (bitmap == null) {
                path = null;
            } else {
                // write the compressed image into the app's private files
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                // JPEG at quality 75 of 100.
                bitmap.compress(compressFormat, 75, byteStream);
                Context context = myMediaLoader.context;
                // MODE_PRIVATE creates or overwrites the file in app-private storage.
                OutputStream fileStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
                byteStream.writeTo(fileStream);
                byteStream.close();
                fileStream.close();
                // The returned path points into getFilesDir, where openFileOutput wrote the file.
                path = new File(context.getFilesDir(), filename).getPath();
            }
            // Skips the null path left by a failed decode.
            if (!TextUtils.isEmpty(path)) {
                compressedAttachments.add(path);
            }
        }
        return compressedAttachments;
    }

    /**
     * Event for sending a message service result.
     */
    public static final class SendReplyResultEvent {
        public final InboxMessage message;

        public SendReplyResultEvent(InboxMessage message) {
            this.message = message;
        }
    }

    /**
     * Event for sending a reply error feedback.
     */
    public static final class SendReplyErrorEvent {
        public final Throwable error;

        public SendReplyErrorEvent(final Throwable error) {
            this.error = error;
        }
    }

    /**
     * Observer implementation for sending the reply.
     */
    public final class SendReplyObserver implements c_2 {
        @Override
        public final void a() {
            // Completion stops the service with the latest start id.
            stopSelf(startId);
        }

        @Override
        public final void onError(final Throwable e) {
            e.getMessage();
            // Errors post an event only.
            EventBus.getDefault().post(new SendReplyErrorEvent(e));
        }

        @Override
        public final void b(final Object result) {
            // Each emitted message posts a result event and then stops the service.
            final InboxMessage message = (InboxMessage) result;
            EventBus.getDefault().post(new SendReplyResultEvent(message));
            stopSelf(startId);
        }
    }
}
