/*
 * Sends a reply in an inbox conversation and turns the outcome into a MessageModel stream. The
 * text-only path posts the reply and builds the message locally from the sent text. The media path
 * first uploads the files as one multipart request. It then reuses the text-only path, passing the
 * server paths of the uploaded media as attachments. Finally it maps the result through the
 * injected mapper into a message from the current user.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.data.entity.mapper.InboxEntityMapper;
import de.teldetec.kleinanzeigen.inbox.data.entity.mediaupload.InboxMediumEntity;
import de.teldetec.kleinanzeigen.inbox.data.entity.mediaupload.InboxUploadMediaResponse;
import de.teldetec.kleinanzeigen.inbox.domain.exception.InboxUploadException;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.InboxUploadMediaParameter;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.ReplyConversationParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

import rx.Observable;

public class InboxReplyUseCase {
    private final InboxEntityMapper mapper;
    private final TeldetecJsonApi webService;

    @Inject
    public InboxReplyUseCase(InboxEntityMapper mapper, TeldetecJsonApi webService) {
        this.mapper = mapper;
        this.webService = webService;
    }

    /**
     * Only the response's validity is checked. The emitted message is built from the parameter's
     * own text, not from the server reply. An invalid response becomes an ApiException that wraps
     * that response.
     */
    public Observable<MessageModel> replyConversation(ReplyConversationParameter parameter, String url) {
        return webService
                .inboxReplyConversation(parameter.getCustomerNumber(),
                        parameter.getSecurityKey(),
                        parameter.getConversationId(),
                        parameter.getMessage(),
                        parameter.getAttachments(),
                        url)
                .flatMap(response -> {
                    if (response.isValid()) {
                        return Observable.just(buildMessage(parameter.getMessage()));
                    }
                    return Observable.error(new ApiException(response));
                });
    }

    /**
     * The upload response decides the outcome. Without upload data the stream fails with
     * ApiException and no reply is sent. With data, the reply is sent, and a non-OK result code
     * still yields the message, carried inside an InboxUploadException.
     */
    public Observable<MessageModel> replyConversation(ReplyConversationParameter parameter,
                                                      InboxUploadMediaParameter uploadMediaParameter,
                                                      String url) {
        // defer to lazy initialize the upload observable in order to use compressed file paths
        return Observable.defer(() -> {
            // This runs inside defer, so the paths are read at subscription time, not when this
            // method is called.
            List<String> pathsToUpload = uploadMediaParameter.getCompressedFilePaths();
            // Only null triggers the fallback; an empty compressed list is kept and produces a
            // multipart body with no parts.
            if (pathsToUpload == null) {
                // no compressed files, fall back to the originals
                pathsToUpload = uploadMediaParameter.getOriginalFilePaths();
            }
            return Observable.just(prepareFilesForUpload(pathsToUpload));
        }).flatMap(webService::inboxUploadMedia)
                .flatMap(uploadMediaResponse -> {
                    // The attachments built here replace the ones in the caller's parameter; all
                    // other fields are copied unchanged.
                    if (uploadMediaResponse.hasUploadData()) {
                        // media was uploaded at this point
                        // the reply request contains links to all media and the actual message text
                        return replyConversation(
                                new ReplyConversationParameter(parameter.getCustomerNumber(),
                                        parameter.getSecurityKey(),
                                        parameter.getConversationId(),
                                        parameter.getMessage(),
                                        buildAttachments(uploadMediaResponse)),
                                url)
                                .flatMap(messageModel -> {
                                    // The mapper receives the original paths, even when compressed
                                    // copies were the ones uploaded.
                                    MessageModel messageFromMe = mapper.createMessageFromMe(
                                            messageModel,
                                            uploadMediaResponse,
                                            uploadMediaParameter.getOriginalFilePaths());
                                    // By this point the text reply has already succeeded, so the
                                    // built message travels with the error rather than being lost.
                                    if (uploadMediaResponse.isResultCodeOk()) {
                                        return Observable.just(messageFromMe);
                                    } else {
                                        // upload has failed
                                        // wrap message response in exceptions to keep fail result codes here
                                        return Observable.error(new InboxUploadException(uploadMediaResponse, messageFromMe));
                                    }
                                });
                    } else {
                        return Observable.error(new ApiException(uploadMediaResponse));
                    }
                });
    }

    private MultipartTypedOutput prepareFilesForUpload(List<String> files) {
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        File mediaFile;
        TypedFile typedFile;
        for (String filePath : files) {
            mediaFile = new File(filePath);
            typedFile = new TypedFile("image/*", mediaFile);
            multipartTypedOutput.addPart("file[]", typedFile);
        }
        return multipartTypedOutput;
    }

    /**
     * Reads the nested media list without null checks and copies each medium's path in order. For
     * example, three uploaded media give a three-element attachment list.
     */
    private List<String> buildAttachments(InboxUploadMediaResponse uploadMediaResponse) {
        List<InboxMediumEntity> mediaList = uploadMediaResponse.serviceResult
                .inboxUploadMediaResultSet
                .mediaList;

        List<String> attachments = new ArrayList<>(mediaList.size());

        for (InboxMediumEntity mediumEntity : mediaList) {
            attachments.add(mediumEntity.path);
        }

        return attachments;
    }

    private MessageModel buildMessage(String message) {

        final MessageModel messageModel = new MessageModel();
        messageModel.setText(message);
        messageModel.setIsFromMe(true);
        messageModel.setIsRead(true);
        // Integer division truncates milliseconds to whole seconds, so 5_999 ms becomes 5.
        messageModel.setCreated(System.currentTimeMillis() / 1000L);

        return messageModel;
    }
}
