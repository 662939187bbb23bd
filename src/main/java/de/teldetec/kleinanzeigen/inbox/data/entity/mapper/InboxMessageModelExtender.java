package de.teldetec.kleinanzeigen.inbox.data.entity.mapper;

import de.teldetec.kleinanzeigen.inbox.data.entity.mediaupload.InboxMediumEntity;
import de.teldetec.kleinanzeigen.inbox.data.entity.mediaupload.InboxUploadMediaResponse;
import de.teldetec.kleinanzeigen.inbox.presentation.model.AttachmentModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class InboxMessageModelExtender {

    /**
     * Extends the messageModel with mediaInfo of a successfully uploaded media
     *
     * @param messageModelWithoutMessageId the model to be extended
     * @param response                     upload response, containing mediaInfo
     * @param localFilePaths               local paths of the uploaded files, in the order of the media list
     * @return extended messageModel
     */
    public MessageModel extend(MessageModel messageModelWithoutMessageId,
                               InboxUploadMediaResponse response,
                               List<String> localFilePaths) {
        // The response must hold a result set with a media list; a null anywhere along that chain
        // throws NullPointerException.
        List<InboxMediumEntity> mediaList = response.serviceResult.inboxUploadMediaResultSet.mediaList;

        List<AttachmentModel> attachmentModels = new ArrayList<>(mediaList.size());

        // localFilePaths is read by the same index, so it needs at least as many entries as
        // mediaList, in the same order; a shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < mediaList.size(); i++) {
            AttachmentModel attachmentModel = new AttachmentModel();
            attachmentModel.setName(mediaList.get(i).name);
            attachmentModel.setType(mediaList.get(i).type);
            attachmentModel.setThumbUrl(mediaList.get(i).thumb);
            attachmentModel.setLocalFilePath(localFilePaths.get(i));
            attachmentModels.add(attachmentModel);
        }

        // Replaces any attachments the model already had, and the message id comes from the upload
        // result, not from the caller.
        messageModelWithoutMessageId.setAttachmentList(attachmentModels);
        messageModelWithoutMessageId.setMessageId(response.serviceResult.inboxUploadMediaResultSet.messageid);
        return messageModelWithoutMessageId;


    }
}
