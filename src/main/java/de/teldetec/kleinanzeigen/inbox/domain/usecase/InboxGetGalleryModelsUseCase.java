/*
 * Builds large-image view models for every attachment in a list of messages. It loads account data
 * and requests attachment URLs for each message that has attachments, merging all requests into
 * one stream. It writes each returned URL into the matching AttachmentModel, and after every
 * request has finished it walks the messages again to build InboxLargeImgModel entries. The
 * message models are mutated in place, and the final list depends on that mutation having finished
 * first.
 */
package de.teldetec.kleinanzeigen.inbox.domain.usecase;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.gallalin.domain.AccountData;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.inbox.presentation.model.AttachmentModel;
import messages.model.AttachmentUrlModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.parameter.GetAttachmentUrlParameter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class InboxGetGalleryModelsUseCase {

    private final GetAccountDataUseCase getAccountDataUseCase;
    private final InboxGetAttachmentUrlUseCase getAttachmentUrlUseCase;

    @Inject
    public InboxGetGalleryModelsUseCase(GetAccountDataUseCase getAccountDataUseCase,
                                        InboxGetAttachmentUrlUseCase getAttachmentUrlUseCase) {
        this.getAccountDataUseCase = getAccountDataUseCase;
        this.getAttachmentUrlUseCase = getAttachmentUrlUseCase;
    }

    public Observable<List<InboxLargeImgModel>> getInboxGalleryViewModels(List<MessageModel> messageList) {

        return getAccountDataUseCase
                .getAccountData()
                .flatMap(accountData -> mergeAttachmentsObservables(messageList, accountData))
                .toList()
                .map(aVoid -> getViewModels(messageList));
    }

    /**
     * Requests the attachment URLs of every message that has attachments and merges the requests into one observable.
     */
    private Observable<Void> mergeAttachmentsObservables(List<MessageModel> messageList, AccountData accountData) {
        Observable<Void> mergedObservable = null;
        for (int i = 0; i < messageList.size(); i++) {
            final MessageModel messageModel = messageList.get(i);

            if (messageModel.getAttachmentList() == null || messageModel.getAttachmentList().isEmpty()) {
                continue;
            }

            // Merge multiple observables
            Observable<Void> attachmentsObservable = attachmentsObservable(accountData, messageModel)
                    .map(attachmentUrlModels -> {
                        // Writes the URLs into this message's attachments as a side effect; null
                        // is emitted because only completion matters downstream.
                        addUrlsToMessage(attachmentUrlModels, messageModel);
                        return null;
                    });
            // Each message's request is folded into the running merge, so three messages a, b and
            // c give (a merge b) merge c, all started under one subscription.
            if (mergedObservable != null) {
                attachmentsObservable = mergedObservable.mergeWith(attachmentsObservable);
            }
            mergedObservable = attachmentsObservable;
        }
        // When no message has attachments the loop leaves null, so an empty stream is returned and
        // the chain still completes.
        return mergedObservable != null ? mergedObservable : Observable.empty();
    }

    private Observable<List<AttachmentUrlModel>> attachmentsObservable(AccountData accountData, MessageModel messageModel) {
        return getAttachmentUrlUseCase.getAttachmentUrl(new GetAttachmentUrlParameter(messageModel.getMessageId(), getAttachmentNames(messageModel), accountData.getCustomerNumber(), accountData.getSecurityKey()));
    }

    private List<String> getAttachmentNames(MessageModel messageModel) {
        final List<String> attachmentNames = new ArrayList<>(0);
        for (AttachmentModel attachment : messageModel.getAttachmentList()){
            attachmentNames.add(attachment.getName());
        }
        return attachmentNames;
    }

    private void addUrlsToMessage(List<AttachmentUrlModel> attachmentUrlModels, MessageModel messageModel) {
        for (int i = 0; i < attachmentUrlModels.size(); i++) {
            // URLs are paired with attachments by index, so index i of the reply goes to
            // attachment i. This relies on the reply following the order of the names built in
            // getAttachmentNames from the same attachment list.
            messageModel.getAttachmentList().get(i).setLargeImgUrl(attachmentUrlModels.get(i).url);
        }
    }

    private List<InboxLargeImgModel> getViewModels(List<MessageModel> messageList) {
        final List<InboxLargeImgModel> attachments = new ArrayList<>(0);
        for (MessageModel messageModel : messageList) {
            if (messageModel.getAttachmentList() == null || messageModel.getAttachmentList().isEmpty()) {
                continue;
            }
            attachments.addAll(getViewModels(messageModel.getMessageId(), (messageModel.getAttachmentList())));
        }
        return attachments;
    }

    private List<InboxLargeImgModel> getViewModels(String messageId, List<AttachmentModel> attachenmentList) {
        final List<InboxLargeImgModel> viewModels = new ArrayList<>(attachenmentList.size());
        for (AttachmentModel attachment : attachenmentList) {
            // TextUtils.isEmpty treats null and an empty string alike, so only an attachment with
            // a non-empty local path is shown from disk; all others use the large-image URL and
            // expiry set in addUrlsToMessage.
            if (TextUtils.isEmpty(attachment.getLocalFilePath())) {
                viewModels.add(new InboxLargeImgModel(messageId, attachment.getName(), attachment.getLargeImgUrl(), attachment.getUrlExpires()));
            } else {
                viewModels.add(new InboxLargeImgModel(messageId, attachment.getName(), attachment.getLocalFilePath()));
            }
        }

        return viewModels;
    }
}
