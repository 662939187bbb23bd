/*
 * Flattens the attachments of a message list into InboxLargeImgModel entries, each tagged with its
 * message id, in message order and then attachment order. The incoming value is ignored; only the
 * messages given to the constructor are read. Messages with a null or empty attachment list add
 * nothing, so the result is empty when no message has attachments.
 */
package app.inbox2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import functions.e_2;

import messages.model.Attachment;
import messages.model.InboxLargeImgModel;
import messages.model.InboxMessage;

public final class MessageListMapper implements e_2 {

    public final MessageRepository repository;
    public final List<InboxMessage> threads;

    public MessageListMapper(MessageRepository repository, ArrayList<InboxMessage> threads) {
        this.repository = repository;
        this.threads = threads;
    }

    @Override
    public Object call(Object value) {
        // Throws NullPointerException if repository is null; the repository is not otherwise used
        // here.
        this.repository.getClass();
        ArrayList<InboxLargeImgModel> list = new ArrayList<>(0);
        // Example: two messages with two and zero attachments give two models, both carrying the
        // first message's id.
        for (InboxMessage message : threads) {
            List<Attachment> attachments = message.attachments;
            if (attachments != null && !attachments.isEmpty()) {
                String messageId = message.id;
                List<Attachment> messageAttachments = message.attachments;

                ArrayList<InboxLargeImgModel> models = new ArrayList<>(messageAttachments.size());
                for (Attachment attach : messageAttachments) {
                    // Attachments without a download URL are referenced by key and size
                    if (TextUtils.isEmpty(attach.downloadUrl)) {
                        models.add(new InboxLargeImgModel(messageId, attach.title, attach.key, attach.size));
                    } else {
                        models.add(new InboxLargeImgModel(messageId, attach.title, attach.downloadUrl));
                    }
                }
                list.addAll(models);
            }
        }
        return list;
    }
}
