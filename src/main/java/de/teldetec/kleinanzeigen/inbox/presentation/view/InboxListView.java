/*
 * Declares the contract of the conversation list screen. Its methods cover action-bar setup
 * through a Menu, showing and replacing conversations, selection state and counts, delete
 * confirmation and progress, pull-to-refresh, paging indicators and login prompts. Several getters
 * let a caller read back the list, the last conversation, selection totals and the thumbnail
 * width.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view;

import android.view.Menu;

import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;

import java.util.List;

public interface InboxListView {

    void showLoginChooser();

    void showTitle();

    void addSelectAction(final Menu menu);

    void addDeleteAction(final Menu menu);

    void addSelectAllAction(final Menu menu, final boolean allSelected);

    void showCloseAction(final boolean visible);

    /**
     * Both flags are passed through unchanged; whether the items replace or extend the shown list
     * is left to the implementation.
     */
    void updateConversationList(final List<ConversationModel> conversationItems,
                                final boolean replaceAll, final boolean hasData);

    void updateSelectionNumber();

    void setPullDownRefreshEnabled(final boolean enabled);

    void showLoginInformation(final boolean loginInformation);

    void showLoadingMoreConversations(final boolean showLoading);

    void showError(final String errorMsg);

    List<ConversationModel> getConversationList();

    void showConversation(final String conversationId, final String adId);

    void setConversationSelected(final String conversationId, final boolean selected);

    void setAllConversationsSelected(final boolean selected);

    boolean isAllItemsSelected();

    ConversationModel getLastConversation();

    int getCountSelectedItems();

    int getCountItems();

    void clearConversationList();

    void deleteConversations(final List<String> conversationIds);

    int getThumbImageWidth();

    void markConversationRead(final String conversationId);

    void showDeleteConfirmationDialog(final List<String> conversationIds);

    void recreateActionBar();

    void showNothingToDeleteToast();

    void showPullDownRefreshIndicator(final boolean visible);

    void showDeleteInProgress(final boolean visible);
}
