/*
 * Completes a sent reply: it builds one Attachment per uploaded media item and sets the message id
 * from the upload result. Item i supplies title, description and thumbnail from its name, type and
 * thumb. Its download URL comes from position i of the list in the s52's r field, so that list
 * needs at least as many entries as the upload result.
 */
package app.inbox2;

import com.google.android.gms.internal.ads.s52;

import java.util.ArrayList;
import java.util.List;

import functions.e_2;

import app.inbox.InboxMediaItem;
import app.inbox.InboxMediaResponse;
import conversation.ConversationTarget;

import messages.model.Attachment;
import messages.model.InboxMessage;

import fp.g_2;

public final class MediaAttachCall implements e_2 {

    public final InboxApiHolder api;
    public final InboxMediaResponse result;
    public final s52 attachments;

    public MediaAttachCall(InboxApiHolder api, InboxMediaResponse result, s52 attachments) {
        this.api = api;
        this.result = result;
        this.attachments = attachments;
    }

    @Override
    public Object call(Object value) {
        InboxMessage message = (InboxMessage) value;
        InboxApiHolder holder = api;
        holder.getClass();
        s52 data = attachments;
        List<String> paths = (List<String>) data.r;
        holder.repository.getClass();
        InboxMediaResponse results = result;
        // Assumes the upload result chain and its media list are non-null, which InboxReplyCall
        // checks before creating this call.
        List<InboxMediaItem> items = results.serviceResult.inboxUploadMediaResultSet.mediaList;
        ArrayList<Attachment> attachments_result = new ArrayList<Attachment>(items.size());
        for (int i = 0; i < items.size(); i++) {
            Attachment att = new Attachment();
            att.title = items.get(i).name;
            att.description = items.get(i).type;
            att.thumbnailUrl = items.get(i).thumb;
            att.downloadUrl = paths.get(i);
            attachments_result.add(att);
        }
        message.attachments = attachments_result;
        // Replaces any id the incoming message had; the message from ThreadCheckCall has none of
        // its own.
        message.id = results.serviceResult.inboxUploadMediaResultSet.messageid;
        // Attachments and id are set before this check, so the passed message is changed on both
        // branches. Success wraps it in g_2; otherwise a ConversationTarget carries both response
        // and message.
        if (results.isSuccess()) {
            return new g_2<>(message);
        }
        return vo.b_2.b(new ConversationTarget(results, message));
    }
}
