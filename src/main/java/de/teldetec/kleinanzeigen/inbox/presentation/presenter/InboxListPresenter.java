/*
 * Drives the inbox conversation list: it decides when to fetch older or newer pages through a
 * background list service, asks a delete service to remove selected conversations, and reacts to
 * their results, which arrive as EventBus events on the main thread. Shared boolean flags keep
 * older and newer loads from running together, track whether more older pages exist and whether a
 * pull-down refresh is showing; hideLoadingAndResetFlags clears them when a load ends. A selection
 * mode, entered from the action bar or by selecting an item and left with the back key, gates
 * deletion and disables pull-to-refresh. bindView must run before any handler that touches the
 * view.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallalin.domain.GetAccountDataUseCase;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.event.NewMessageChatEvent;
import de.teldetec.kleinanzeigen.event.NewMessageInboxEvent;
import de.teldetec.kleinanzeigen.event.UserStateNotStickyEvent;
import de.teldetec.kleinanzeigen.inbox.InboxScope;
import de.teldetec.kleinanzeigen.inbox.domain.exception.DeleteConversationException;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxDeleteConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetListService;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.InboxListView;
import de.teldetec.kleinanzeigen.notifications.NotificationsUtil;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Holds the logic for the conversation list.
 */
@InboxScope
public class InboxListPresenter {

    /**
     * Page size sent to the list service; an older-page load that returns exactly this many items
     * means more may remain.
     */
    private final static int REQUESTED_CONVERSATION_COUNT = 20;

    private final Context appContext;
    private final GetAccountDataUseCase getAccountDataUseCase;
    private final Analytics analytics;
    private final Handler handler;
    private EventBus mEventBus;

    private InboxListView view;

    /**
     * Ids sent to the delete service whose result has not yet been handled; kept across recreation
     * by Icepick.
     */
    ArrayList<String> conversationsToDelete;
    /**
     * Ids the delete service has reported as deleted; they are stripped from every later list
     * result so they stay out of the list.
     */
    ArrayList<String> conversationsWasDelete;
    /**
     * olderConversationsToLoad starts true and turns false once an older page comes back short;
     * the two loading flags block overlapping requests; isPullDownRefresh decides which indicator
     * hideLoadingAndResetFlags hides.
     */
    boolean olderConversationsToLoad, isLoadingOlderConversations, isLoadingNewerConversations, isPullDownRefresh;
    private boolean isSelectMode;
    /**
     * True while a delayed service start is queued on the handler (Android O and later), so onHide
     * can undo the loading UI if it cancels that start.
     */
    private boolean isServiceStartPending;

    @Inject
    InboxListPresenter(GetAccountDataUseCase getAccountDataUseCase, Context appContext, Analytics analytics) {
        this.getAccountDataUseCase = getAccountDataUseCase;
        olderConversationsToLoad = true;
        isLoadingOlderConversations = false;
        isLoadingNewerConversations = false;
        isPullDownRefresh = false;
        this.appContext = appContext;
        this.analytics = analytics;
        mEventBus = EventBus.getDefault();
        // Bound to the looper of the thread that constructs the presenter; delayed service starts
        // run on that thread.
        handler = new Handler();
        isSelectMode = false;
    }

    /**
     * Select mode gets select-all (shown as checked when every item is selected), delete, a close
     * action and the selection count; normal mode gets only the select action and the title.
     */
    public void createActionBar(Menu menu) {
        if (isSelectMode) {
            view.addSelectAllAction(menu, view.isAllItemsSelected());
            view.addDeleteAction(menu);
            view.showCloseAction(true);
            view.updateSelectionNumber();
        } else {
            view.addSelectAction(menu);
            view.showCloseAction(false);
            view.showTitle();
        }
    }

    /**
     * Called after the view has changed an item's selection; the first selection outside select
     * mode switches into it.
     */
    public void onConversationSelected(boolean addToSelection) {
        if (isSelectMode) {
            // The bar is rebuilt only when the all-selected state flips: adding made every item
            // selected, or removing left exactly one fewer than the total, e.g. 9 of 10 after
            // deselecting from a full 10; otherwise only the count label changes.
            if (addToSelection && view.isAllItemsSelected() || !addToSelection && view.getCountSelectedItems() == view.getCountItems() - 1) {
                view.recreateActionBar();
            } else {
                view.updateSelectionNumber();
            }
        } else {
            setSelectMode();
        }
    }

    public void onClickSelectOption() {
        if (isSelectMode) {
            return;
        }
        setSelectMode();
    }

    public void onClickSelectAllOption() {
        // Acts as a toggle: if everything is selected, all selections are cleared, otherwise all
        // are selected; the bar is then rebuilt so select-all shows the new state.
        view.setAllConversationsSelected(!view.isAllItemsSelected());
        view.recreateActionBar();
    }

    public void onLoginClicked() {
        view.showLoginChooser();
    }

    /**
     * Returns true when the back press was used to leave select mode, and false so the caller
     * handles it normally.
     */
    public boolean onBackPressed() {
        if (isSelectMode) {
            resetSelectMode();
            return true;
        }
        return false;
    }

    /**
     * Guards run in order and each aborts silently: not logged in, an older load already running,
     * or a newer load running.
     */
    public void loadOlderConversations(boolean isPullToRefresh, Long olderThanTimeStamp, int thumbImageWidth) {
        if (!getAccountDataUseCase.isLoggedIn()) {
            Timber.d("not logged in");
            return;
        }
        if (isLoadingOlderConversations) {
            Timber.d("already loading");
            return;
        }
        if (isLoadingNewerConversations) {
            Timber.d("Do not load newer and older conversations at the same time!");
            return;
        }
        // A pull-to-refresh turns paging back on before the check below, so a refresh still loads
        // after the last page was reached.
        if (isPullToRefresh) {
            olderConversationsToLoad = true;
            isPullDownRefresh = true;
        }
        if (!olderConversationsToLoad) {
            Timber.d("nothing more to load");
            return;
        }
        if (isPullToRefresh) {
            view.showPullDownRefreshIndicator(true);
        } else {
            view.showLoadingMoreConversations(true);
        }
        // Set before the start so further scroll callbacks are rejected while this request runs;
        // hideLoadingAndResetFlags clears it on success, failure or a failed start.
        isLoadingOlderConversations = true;

        Intent service = new Intent(appContext, InboxGetListService.class);
        service.putExtra("InboxGetListService.conversationCount", REQUESTED_CONVERSATION_COUNT);
        service.putExtra("InboxGetListService.olderThan", olderThanTimeStamp);
        service.putExtra("InboxGetListService.imageWidth", thumbImageWidth);
        startService(service);
    }

    /**
     * Checks if the user is logged in and if it is currently not loading older conversations.
     * If this is the case it starts the inbox get list service to load all new conversations/messages since newerThanTimeStamp.
     *
     * @param newerThanTimeStamp the timestamp for getting all conversations since then
     * @return true if the service is started, false otherwise
     */
    private boolean loadNewerConversations(Long newerThanTimeStamp, int thumbImageWidth) {
        if (!getAccountDataUseCase.isLoggedIn()) {
            Timber.d("not logged in");
            return false;
        }
        if (isLoadingOlderConversations) {
            Timber.d("Do not load newer and older conversations at the same time!");
            return false;
        }
        // Unlike older loads, a newer load already in flight is stopped and replaced by this one,
        // which carries the latest timestamp.
        if (isLoadingNewerConversations) {
            Intent service = new Intent(appContext, InboxGetListService.class);
            appContext.stopService(service);
        }
        isLoadingNewerConversations = true;

        Intent service = new Intent(appContext, InboxGetListService.class);
        service.putExtra("InboxGetListService.conversationCount", REQUESTED_CONVERSATION_COUNT);
        service.putExtra("InboxGetListService.newerThan", newerThanTimeStamp);
        service.putExtra("InboxGetListService.imageWidth", thumbImageWidth);
        startService(service);
        return true;
    }

    /**
     * Before Android O the service starts at once; from O on, the start is posted 300 ms later and
     * marked pending, and onHide can cancel it. In both paths an IllegalStateException from
     * startService shows a generic error and clears the loading flags and indicator.
     */
    private void startService(final Intent service) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                appContext.startService(service);
            } catch (IllegalStateException e) {
                view.showError(null);
                hideLoadingAndResetFlags();
            }
        } else {
            isServiceStartPending = true;
            handler.postDelayed(() -> {
                // Cleared before starting, so a later onHide does not reset the flags of a request
                // that has already been started.
                isServiceStartPending = false;
                try {
                    appContext.startService(service);
                } catch (IllegalStateException e) {
                    view.showError(null);
                    hideLoadingAndResetFlags();
                }
            }, 300);
        }
    }

    /**
     * In select mode a click toggles that item, and the bar is rebuilt only if this changes
     * whether all items are selected, e.g. selecting the last unselected one; otherwise the
     * conversation is marked read and opened with its sender title.
     */
    public void onConversationClicked(ConversationModel conversation) {
        final String conversationId = conversation.getConversationId();
        if (isSelectMode) {
            final boolean wasAllItemsSelected = view.isAllItemsSelected();
            view.setConversationSelected(conversationId, !conversation.isSelected());
            if (wasAllItemsSelected == view.isAllItemsSelected()) {
                view.updateSelectionNumber();
            } else {
                view.recreateActionBar();
            }
        } else {
            view.markConversationRead(conversationId);
            view.showConversation(conversationId, conversation.getFromTitle());
        }
    }

    /**
     * A null or empty selection only shows a toast; otherwise the ids go to a confirmation dialog
     * and nothing is deleted yet.
     */
    public void onClickDeleteOption(List<String> selectedItems) {
        if (selectedItems == null || selectedItems.isEmpty()) {
            view.showNothingToDeleteToast();
            return;
        }
        view.showDeleteConfirmationDialog(selectedItems);
    }

    /**
     * The ids are copied into conversationsToDelete so the success and failure handlers know what
     * was requested; pull-to-refresh stays off while the delete runs.
     */
    public void deleteConversations(List<String> conversationIdsToDelete) {
        view.showDeleteInProgress(true);
        view.setPullDownRefreshEnabled(false);
        conversationsToDelete = new ArrayList<>(conversationIdsToDelete);
        Intent service = new Intent(appContext, InboxDeleteConversationService.class);
        service.putExtra("InboxDeleteConversationService.conversationIds", conversationsToDelete);
        startService(service);
    }

    /**
     * Removes one conversation from the displayed list only; no service is called and
     * conversationsWasDelete is left unchanged.
     */
    public void deleteConversationLocally(String conversationId) {
        List<String> conversationsToDelete = new ArrayList<>(1);
        conversationsToDelete.add(conversationId);
        view.deleteConversations(conversationsToDelete);
    }

    public void onDisplay(Activity activity) {
        analytics.trackScreen(activity, "Inbox");
    }

    /**
     * Removes every queued handler callback, including a pending delayed start; since that service
     * will then never run, its indicator and flags are reset here, and select mode is left.
     */
    public void onHide() {
        handler.removeCallbacksAndMessages(null);
        if (isServiceStartPending) {
            isServiceStartPending = false;
            hideLoadingAndResetFlags();
        }
        clearSelection();
    }

    public void onOpenNewEditor() {
        clearSelection();
    }

    /**
     * Pairs with registerSticky in bindView.
     */
    public void onDestroy() {
        mEventBus.unregister(this);
    }

    /**
     * Restores saved state, then drops any stored sticky refresh event so bindView's sticky
     * registration does not deliver it.
     */
    public void onCreate(Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
        EventBus.getDefault().removeStickyEvent(InboxConversationPresenter.RefreshConversationListEvent.class);
    }

    /**
     * Binding the view: register to sticky events, save the reference to the used view and updates the ui
     * depending on the current login state.
     *
     * @param view The current view
     */
    public void bindView(InboxListView view) {
        mEventBus.registerSticky(this);
        this.view = view;
        // Sets the UI for the current login state; later changes arrive through
        // UserStateNotStickyEvent.
        if (getAccountDataUseCase.isLoggedIn()) {
            setUiForLoggedIn();
        } else {
            setUiForLoggedOut();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Loads the next older page when fewer than 10 items lie past the last visible one, e.g. 45 of
     * 50 gives 5, but never in select mode; the created time of the last listed conversation is
     * the paging cursor.
     */
    public void onScrollToItem(int lastVisible, int totalItemCount) {
        int conversationsAboveLastVot = totalItemCount - lastVisible;
        if (conversationsAboveLastVot < 10 && !isSelectMode) {
            loadOlderConversations(false, view.getLastConversation().getCreated(), view.getThumbImageWidth());
        }
    }

    private void setUiForLoggedIn() {
        if (view != null) {
            view.setPullDownRefreshEnabled(true);
            view.showLoginInformation(false);
        }
    }

    private void setUiForLoggedOut() {
        if (view != null) {
            view.setPullDownRefreshEnabled(false);
            view.showLoginInformation(true);
            view.clearConversationList();
        }
    }

    /**
     * Hides the indicator the request showed, the pull-down one for a pull refresh and the
     * load-more footer otherwise, then clears both loading flags; olderConversationsToLoad is left
     * as it is.
     */
    private void hideLoadingAndResetFlags() {
        if (isPullDownRefresh) {
            isPullDownRefresh = false;
            view.showPullDownRefreshIndicator(false);
        } else {
            view.showLoadingMoreConversations(false);
        }
        if (isLoadingNewerConversations) {
            isLoadingNewerConversations = false;
        }
        if (isLoadingOlderConversations) {
            isLoadingOlderConversations = false;
        }
    }

    /**
     * Restores the constructor defaults on logout, so after the next login paging starts from the
     * beginning.
     */
    private void reset() {
        olderConversationsToLoad = true;
        isLoadingOlderConversations = false;
        isLoadingNewerConversations = false;
        isPullDownRefresh = false;
    }

    /**
     * Treats the first item as the newest, so the list must be ordered newest first; a null or
     * empty list gives null, which is then sent as the newerThan extra.
     */
    private Long getUpdateTimeOfNewestConversation(List<ConversationModel> conversationList) {
        if (conversationList == null || conversationList.isEmpty()) {
            return null;
        } else {
            ConversationModel newestConversation = conversationList.get(0);
            return newestConversation.getUpdated();
        }
    }

    /**
     * Pull-to-refresh is disabled for as long as items are being selected.
     */
    private void setSelectMode() {
        isSelectMode = true;
        view.setPullDownRefreshEnabled(false);
        view.recreateActionBar();
    }

    /**
     * Turns pull-to-refresh back on, clears every selection and rebuilds the bar for normal mode.
     */
    private void resetSelectMode() {
        isSelectMode = false;
        view.setPullDownRefreshEnabled(true);
        view.setAllConversationsSelected(false);
        view.recreateActionBar();
    }

    /**
     * Does nothing outside select mode, which avoids an extra action bar rebuild.
     */
    private void clearSelection() {
        if (!isSelectMode) {
            return;
        }
        resetSelectMode();
    }

    //---------------------------------
    // Event handling
    //---------------------------------
    public void onEventMainThread(InboxGetListService.GetConversationListSuccessEvent event) {
        List<ConversationModel> loadedConversationsList = event.conversationListModel.getList();
        int receivedCount = loadedConversationsList.size();
        // Strips ids already confirmed as deleted from the received page; for each id only the
        // first matching entry is removed.
        if (conversationsWasDelete != null && !conversationsWasDelete.isEmpty() && !loadedConversationsList.isEmpty()) {
            for (int i = 0; i < conversationsWasDelete.size(); i++) {
                String currentItemToDelete = conversationsWasDelete.get(i);
                for (int j = 0; j < loadedConversationsList.size(); j++) {
                    if (loadedConversationsList.get(j).getConversationId().equals(currentItemToDelete)) {
                        loadedConversationsList.remove(j);
                        break;
                    }
                }
            }
        }
        // Only an older-page load updates paging, using the count received before deleted ids are
        // removed.
        if (isLoadingOlderConversations) {
            // E.g. 20 received keeps paging on; 13 turns it off, so scrolling stops loading until
            // a pull-to-refresh.
            olderConversationsToLoad = receivedCount == REQUESTED_CONVERSATION_COUNT;
        }
        // The flags are passed before hideLoadingAndResetFlags clears them, so the view still
        // knows which kind of load produced this page.
        view.updateConversationList(loadedConversationsList, isPullDownRefresh, isLoadingNewerConversations);
        hideLoadingAndResetFlags();
    }

    /**
     * Only an ApiException carries a user message; any other error shows with a null message.
     */
    public void onEventMainThread(InboxGetListService.GetConversationListFailedEvent event) {
        String userMessage = null;
        if (event.error instanceof ApiException) {
            ApiException apiException = (ApiException) event.error;
            userMessage = apiException.getUserMessage();
        }
        view.showError(userMessage);
        hideLoadingAndResetFlags();
    }

    /**
     * Every requested id succeeded: they are recorded for filtering later pages, removed from the
     * view, cleared from the pending list, and select mode is left.
     */
    public void onEventMainThread(InboxDeleteConversationService.DeleteConversationSuccessEvent event) {
        //saved conversation id to delete conversations in later
        if (conversationsWasDelete == null) {
            conversationsWasDelete = new ArrayList<>(conversationsToDelete.size());
        }
        conversationsWasDelete.addAll(conversationsToDelete);

        view.deleteConversations(conversationsToDelete);
        view.showDeleteInProgress(false);
        conversationsToDelete.clear();
        resetSelectMode();
    }

    /**
     * A DeleteConversationException reports a partial success: its listed ids are removed from the
     * view, dropped from the pending list and recorded as deleted, while the others stay pending
     * and select mode stays on; an ApiException only provides the message.
     */
    public void onEventMainThread(InboxDeleteConversationService.DeleteConversationFailedEvent event) {
        String userMessage = null;
        if (event.error instanceof DeleteConversationException) {
            DeleteConversationException deleteConversationException = (DeleteConversationException) event.error;
            userMessage = deleteConversationException.getUserMessage();
            List<String> successfullyDeletedConversations = deleteConversationException.getDeletedConversations();
            view.deleteConversations(successfullyDeletedConversations);
            for (String conversationId : successfullyDeletedConversations) {
                conversationsToDelete.remove(conversationId);
            }
            //saved conversation id to delete conversations in later
            if (conversationsWasDelete == null) {
                conversationsWasDelete = new ArrayList<>(successfullyDeletedConversations.size());
            }
            conversationsWasDelete.addAll(successfullyDeletedConversations);
        } else if (event.error instanceof ApiException) {
            ApiException apiException = (ApiException) event.error;
            userMessage = apiException.getUserMessage();
        }
        view.showDeleteInProgress(false);
        view.showError(userMessage);
    }

    /**
     * A new inbox message triggers a load of everything newer than the newest listed conversation;
     * if that load did not start (logged out, or an older load running) and nothing subscribes to
     * chat message events, a system notification is shown instead.
     */
    public void onEventMainThread(NewMessageInboxEvent event) {
        boolean serviceStarted = loadNewerConversations(getUpdateTimeOfNewestConversation(view.getConversationList()), view.getThumbImageWidth());
        Timber.i("FCM. Process inbox state. Is loading: %b", serviceStarted);
        if (!serviceStarted && !EventBus.getDefault().hasSubscriberForEvent(NewMessageChatEvent.class)) {
            Timber.i("FCM. Show notification");
            NotificationsUtil.showNotification(appContext, event.notificationModel);
        }
    }

    /**
     * Removes the sticky refresh event and loads the conversations that are newer than the newest one in the list.
     *
     * @param event The event
     */
    public void onEventMainThread(InboxConversationPresenter.RefreshConversationListEvent event) {
        // Removing the sticky event keeps it from being delivered again on the next sticky
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        loadNewerConversations(getUpdateTimeOfNewestConversation(view.getConversationList()), view.getThumbImageWidth());
    }

    /**
     * Sets the ui depending on the login state.
     *
     * @param event The login state event
     */
    public void onEventMainThread(UserStateNotStickyEvent event) {
        // Login shows the logged-in UI and starts a pull-refresh load with no timestamp; logout
        // resets the paging flags and clears the list.
        if (event.isLogin()) {
            setUiForLoggedIn();
            loadOlderConversations(true, null, view.getThumbImageWidth());
        } else {
            reset();
            setUiForLoggedOut();
        }
    }

}
