/*
 * Turns a get-conversations response into a ConversationListModel, copying the total and the
 * newest/oldest markers from the result. Private overloads map each conversation and its latest
 * message. Two text clean-ups run along the way: the sender title loses a fixed German prefix and
 * its first letter is capitalized, and the latest-message preview is cut before a " Name: "
 * marker. A null response or service result throws, unlike the other transformers, which return an
 * empty result.
 */
package de.teldetec.kleinanzeigen.inbox.data.entity.mapper;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.inbox.data.entity.conversationlist.ConversationEntity;
import de.teldetec.kleinanzeigen.inbox.data.entity.conversationlist.ConversationListResultEntity;
import de.teldetec.kleinanzeigen.inbox.data.entity.conversationlist.GetConversationsResponse;
import de.teldetec.kleinanzeigen.inbox.data.entity.conversationlist.LatestMessageEntity;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationListModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.LatestMessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Transformer that maps ServiceResult-object to a ConversationListModel
 */
public class ConversationListTransformer {

    /**
     * A 14-character prefix that transformFromTitle strips from sender titles.
     */
    private static final String FROM_TITLE_PREFIX = "Nachricht von ";
    private static final String MESSAGE_NAME_POSTFIX = " Name: ";


    /**
     * A missing conversation-list result or conversation list is not an error: the model is
     * returned with those fields left unset.
     */
    @SuppressWarnings("ConstantConditions")
    public ConversationListModel transform(GetConversationsResponse entity) {

        // Check for illegal response-entity like null or missing service-result
        if (entity == null || entity.serviceResult == null) {
            throw new IllegalArgumentException("entity must be valid to be transformed");
        }

        // Create model to return
        ConversationListModel model = new ConversationListModel();

        // Check if query-result exists
        ConversationListResultEntity conversationListResultEntity = entity.serviceResult.conversationListResult;

        // If there is something in the result we have to map it
        if (conversationListResultEntity != null) {

            model.setTotal(conversationListResultEntity.total);
            model.setNewest(conversationListResultEntity.newest);
            model.setOldest(conversationListResultEntity.oldest);

            // Check if conversation-list exists
            if (conversationListResultEntity.conversationList != null) {

                List<ConversationModel> conversationModelList =
                        new ArrayList<>(conversationListResultEntity.conversationList.size());

                // Conversations are mapped in list order, one model per entity.
                for (ConversationEntity conversationEntity : conversationListResultEntity.conversationList) {
                    conversationModelList.add(transform(conversationEntity));
                }

                model.setList(conversationModelList);

            }

        }

        return model;

    }

    /**
     * Expects a non-null fromTitle and latestMessage, because the helpers they are passed to read
     * them without null checks.
     */
    private ConversationModel transform(ConversationEntity entity) {

        ConversationModel model = new ConversationModel();
        model.setAdPic(entity.adPic);
        model.setAdState(entity.adState);
        model.setAdTitle(entity.adTitle);
        model.setConversationId(entity.conversationId);
        model.setFromTitle(transformFromTitle(entity.fromTitle));
        model.setLatestMessage(transform(entity.latestMessage));
        model.setCreated(entity.created);
        model.setUpdated(entity.updated);

        return model;
    }

    private LatestMessageModel transform(LatestMessageEntity entity) {

        LatestMessageModel model = new LatestMessageModel();
        model.setCreated(entity.created);
        model.setHasAttachments(entity.hasAttachments);
        model.setIsFromMe(entity.isFromMe);
        model.setIsRead(entity.isRead);
        model.setIsSystemMessage(entity.isSystemMessage);
        model.setMessage(transformFromMessage(entity.message));

        return model;
    }

    /**
     * Example: "Nachricht von xyz" has length 17, which is more than 14, so the character at index
     * 14 ("x") is upper-cased and joined with the rest ("yz") to give "Xyz". A title that is only
     * the prefix, or does not start with it, is returned unchanged.
     */
    private String transformFromTitle(String fromTitle) {
        // Strip the prefix and capitalize the first letter of the name that follows
        if (fromTitle.startsWith(FROM_TITLE_PREFIX) && fromTitle.length() > FROM_TITLE_PREFIX.length()) {
            fromTitle = fromTitle.substring(FROM_TITLE_PREFIX.length(), FROM_TITLE_PREFIX.length() + 1).toUpperCase()
                    + fromTitle.substring(FROM_TITLE_PREFIX.length() + 1);
        }
        return fromTitle;
    }

    /**
     * Null or empty text becomes "". Example: in "Hallo Name: xyz" the marker is found at index 5,
     * so "Hallo" is returned. A marker at index 0 is left in place because pos must be positive,
     * and text without the marker comes back whole.
     */
    private String transformFromMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }

        int pos = message.indexOf(MESSAGE_NAME_POSTFIX);
        if (pos > 0) {
            message = message.substring(0, pos);
        }
        return message;
    }

}
