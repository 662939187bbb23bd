package de.teldetec.kleinanzeigen.inbox.domain.service;

import de.greenrobot.event.EventBus;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.inbox.domain.usecase.InboxReplyUseCase;
import de.teldetec.kleinanzeigen.inbox.presentation.component.DaggerInboxComponent;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.InboxUploadMediaParameter;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.ReplyConversationParameter;

import app.media.MediaImageHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Service for sending a reply to a conversation.
 */
public class InboxSendReplyService extends Service {
    public static final int REQUEST_NONE = 0;

    @Inject
    GetAccountDataUseCase getAccountDataUseCase;
    @Inject
    InboxReplyUseCase replyUseCase;
    /**
     * Observer without its own start id; it reads startId when its callbacks run.
     */
    public final SendReplyObserver resultObserver = new SendReplyObserver();
    public Subscription subscription;
    /**
     * Overwritten by every start; each request's observer keeps the id of its own request.
     */
    public int startId;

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

        final Observable<MessageModel> sendObservable;

        // A null or empty path list takes the text-only branch.
        if (filePaths != null && filePaths.size() > 0) {
            if (shouldCompressPics) {
                // This branch starts from the compression, not from the account data, and deletes
                // the compressed copies once the reply is done.
                sendObservable = Observable.fromCallable(() -> compressAttachments(filePaths))
                        .flatMap(compressedPaths -> getAccountDataUseCase.getAccountData()
                                .flatMap(accountData -> replyUseCase.replyConversation(
                                        new ReplyConversationParameter(accountData.getCustomerNumber(),
                                                accountData.getSecurityKey(), conversationId, message, null),
                                        new InboxUploadMediaParameter(filePaths, compressedPaths), mivevelSessionId))
                                .doOnTerminate(() -> deleteFiles(compressedPaths)));
            } else {
                // Without compression the attachments are uploaded from the original paths, and
                // the reply is sent with them afterwards.
                sendObservable = getAccountDataUseCase.getAccountData()
                        .flatMap(accountData -> replyUseCase.replyConversation(
                                new ReplyConversationParameter(accountData.getCustomerNumber(),
                                        accountData.getSecurityKey(), conversationId, message, null),
                                new InboxUploadMediaParameter(filePaths, null), mivevelSessionId));
            }
        } else {
            // Text only: account data, then a single reply request.
            sendObservable = getAccountDataUseCase.getAccountData()
                    .flatMap(accountData -> replyUseCase.replyConversation(
                            new ReplyConversationParameter(accountData.getCustomerNumber(),
                                    accountData.getSecurityKey(), conversationId, message, null),
                            mivevelSessionId));
        }

        // Every branch ends in an observer bound to this request's start id.
        subscription = sendObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SendReplyObserver(startId));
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
            Bitmap bitmap = myMediaLoader.loadScaledBitmap(uri);
            String path;
            if (bitmap == null) {
                path = null;
            } else {
                // write the compressed image into the app's private files
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                // JPEG at quality 75 of 100.
                bitmap.compress(compressFormat, 75, byteStream);
                Context context = myMediaLoader.appContext;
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
     * Deletes each listed path that is an existing regular file.
     */
    private static void deleteFiles(final List<String> paths) {
        for (String path : paths) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Event for sending a message service result.
     */
    public static final class SendReplySuccessEvent {
        public final MessageModel message;

        public SendReplySuccessEvent(MessageModel message) {
            this.message = message;
        }
    }

    /**
     * Event for sending a reply error feedback.
     */
    public static final class SendReplyFailedEvent {
        public final Throwable error;

        public SendReplyFailedEvent(final Throwable error) {
            this.error = error;
        }
    }

    /**
     * Observer implementation for sending the reply.
     */
    public final class SendReplyObserver implements Observer<MessageModel> {
        private final int requestStartId;

        public SendReplyObserver() {
            this(-1);
        }

        SendReplyObserver(final int requestStartId) {
            this.requestStartId = requestStartId;
        }

        private int stopId() {
            return requestStartId < 0 ? startId : requestStartId;
        }

        @Override
        public final void onCompleted() {
            // Completion stops the service with the start id of this request.
            stopSelf(stopId());
        }

        @Override
        public final void onError(final Throwable e) {
            e.getMessage();
            // Errors post an event and then stop the service.
            EventBus.getDefault().post(new SendReplyFailedEvent(e));
            stopSelf(stopId());
        }

        @Override
        public final void onNext(final MessageModel message) {
            // Each emitted message posts a result event and then stops the service.
            EventBus.getDefault().post(new SendReplySuccessEvent(message));
            stopSelf(stopId());
        }
    }
}
