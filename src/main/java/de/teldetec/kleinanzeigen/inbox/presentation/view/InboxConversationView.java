/*
 * Declares what a single-conversation screen offers: feedback calls for errors, hints, loading and
 * blocking state, ad header data and navigation. It also has getters that return the conversation
 * id, the typed text and the current message list, so a caller can read the screen's state back.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view;

import android.view.Menu;

import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import java.util.List;

public interface InboxConversationView {

    void backPressed();

    void showError(final String errorMsg);

    void setSendMessagePanelEnabled(final boolean enabled);

    void setAdInfo(final String adTitle, final String imageUrl, final boolean topAdBooked, final long adId);

    void openAdDetails(final long adId);

    void showLoadingMoreMessages(final boolean isLoading);

    void showNoTextHint();

    void showLoadingMessagesHint();

    void showLoggedOutError();

    void addBlockAction(Menu menu);

    void showBlocking(final boolean visible);

    void showBlockDialog(final String userName);

    void dismissBlockDialog();

    void showImageChooser();

    void exitAndRemoveConversation();

    String getConversationId();

    String getMessageText();

    void clearMessage();

    List<MessageModel> getMessageList();

    /**
     * Overload that takes a whole page of messages; the flag is passed to the implementation to
     * mark whether this page is the first one.
     */
    void updateMessageList(final List<MessageModel> messageModels, final boolean isFirstPage);

    void updateMessageList(final MessageModel messageModel);

}
