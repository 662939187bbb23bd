/*
 * Copies each attachment entry of an attachment-URL response into a new AttachmentUrlModel,
 * keeping only name, URL and expiry in the original order. A null response, or a missing result or
 * attachment list, yields an empty list rather than null.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.mapper;

import de.teldetec.kleinanzeigen.inbox.data.entity.attachmenturl.InboxGetAttachmentUrlResponse;

import java.util.ArrayList;
import java.util.List;

import app.attachments.Attachment;
import messages.model.AttachmentUrlModel;

/**
 * Transformer that maps ServiceResult-object to a list of AttachmentUrlModels
 */
public class AttachmentUrlInfoTransformer {

    /**
     * Never returns null: when there is nothing to map, callers get an empty, mutable ArrayList.
     */
    public List<AttachmentUrlModel> transform(InboxGetAttachmentUrlResponse inboxGetAttachmentUrlResponse) {

        // Default with an empty list
        List<AttachmentUrlModel> list = new ArrayList<>(0);

        Attachment attachmentUrlEntity;

        // Check if URL-Info exist
        if (inboxGetAttachmentUrlResponse != null
                && inboxGetAttachmentUrlResponse.serviceResult.attachmentUrlResult != null
                && inboxGetAttachmentUrlResponse.serviceResult.attachmentUrlResult.attachmentList != null) {

            // iterate over list of URL-Infos
            for (int i = 0; i < inboxGetAttachmentUrlResponse.serviceResult.attachmentUrlResult.attachmentList.size(); i++) {
                // copy attachment URL info
                attachmentUrlEntity = inboxGetAttachmentUrlResponse.serviceResult.attachmentUrlResult.attachmentList.get(i);
                // Each entry gets a fresh model carrying only the expires, name and url values, so
                // the returned list holds no response entities.
                AttachmentUrlModel attachmentUrlModel = new AttachmentUrlModel();
                attachmentUrlModel.expires = attachmentUrlEntity.expires;
                attachmentUrlModel.name = attachmentUrlEntity.name;
                attachmentUrlModel.url = attachmentUrlEntity.url;
                list.add(attachmentUrlModel);
            }
        }
        return list;
    }
}
