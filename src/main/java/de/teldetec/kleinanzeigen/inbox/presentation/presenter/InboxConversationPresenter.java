/*
 * Drives the single-conversation screen. It reacts to view actions, starts background services
 * that fetch messages, send replies and block the conversation, and receives their results as
 * EventBus events that it pushes back into the bound view. bindView must come before any method
 * that touches the view. Events arrive only between onStart, which registers with the bus, and
 * onStop, which unregisters. Flags for older and newer loads stop the two fetches from running
 * together and are cleared when a fetch result arrives. onCreate either starts a new session id or
 * restores the saved fields that onSaveInstanceState writes.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.event.NewMessageChatEvent;
import de.teldetec.kleinanzeigen.inbox.InboxScope;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxBlockConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationDetailModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.InboxConversationView;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.notifications.NotificationsUtil;
import de.teldetec.kleinanzeigen.util.ui.BadgeHelper;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@InboxScope
public class InboxConversationPresenter {
    /**
     * Page size for every fetch; a page that returns exactly this many messages is taken as a sign
     * that older messages may remain.
     */
    private static final int REQUESTED_MESSAGE_COUNT = 20;

    private final Analytics analytics;
    private final Mivevel mivevel;
    private final Context appContext;
    private final PreferenceHelper prefHelper;

    /**
     * Set by bindView and null until then, so calls that use it before binding throw.
     */
    private InboxConversationView view;

    /**
     * Saved and restored through Icepick, so the loading flags, paging state, session id and the
     * other user's name survive recreation of the screen.
     */
    @State boolean olderMessagesToLoad;
    @State boolean isLoadingOlderMessages;
    @State boolean isLoadingNewerMessages;
    @State boolean isAdDataSet;
    @State String mivevelSessionId;
    @State String username;

    @Inject
    public InboxConversationPresenter(final Analytics analytics,
                                      final Mivevel mivevel,
                                      final Context appContext,
                                      final PreferenceHelper prefHelper) {
        this.analytics = analytics;
        this.mivevel = mivevel;
        this.appContext = appContext;
        this.prefHelper = prefHelper;
        // Starts by assuming older messages exist, so the first loadOlderMessages call fetches.
        olderMessagesToLoad = true;
        isLoadingOlderMessages = false;
        isLoadingNewerMessages = false;
        isAdDataSet = false;
        username = null;
    }

    public void createActionBar(final Menu menu) {
        view.addBlockAction(menu);
    }

    /**
     * Starts a fetch of up to 20 messages older than olderThan and returns at once; the result
     * comes back as GetConversationSuccessEvent or GetConversationFailedEvent. It refuses while
     * logged out or while a newer fetch runs. It does nothing while an older fetch runs or after a
     * short page has ended the history.
     */
    public void loadOlderMessages(String conversationId, Long olderThan) {
        if (!prefHelper.isUserLoggedIn()) {
            view.showLoggedOutError();
            return;
        }
        if (isLoadingNewerMessages) {
            Timber.e("Do not load older and newer messages at the same time!");
            return;
        }
        if (!isLoadingOlderMessages && olderMessagesToLoad) {
            // The flag is set before the service starts, so a second tap or scroll cannot start a
            // duplicate request.
            isLoadingOlderMessages = true;
            view.showLoadingMoreMessages(true);

            final Intent intent = new Intent(appContext, InboxGetConversationService.class);
            intent.putExtra("InboxGetConversationService.messageCount", REQUESTED_MESSAGE_COUNT);
            intent.putExtra("InboxGetConversationService.conversationId", conversationId);
            intent.putExtra("InboxGetConversationService.olderThan", olderThan);
            appContext.startService(intent);
        } else {
            Timber.d("already loading or no older messages to load");
        }
    }

    /**
     * Returns true only when a fetch of messages newer than newerThan was started, and false when
     * logged out or while an older fetch runs. If a newer fetch is still flagged, the service is
     * stopped before the new request is started.
     */
    private boolean loadNewerMessages(String conversationId, Long newerThan) {
        if (!prefHelper.isUserLoggedIn()) {
            view.showLoggedOutError();
            return false;
        }
        if (isLoadingOlderMessages) {
            Timber.e("Do not load older and newer messages at the same time!");
            return false;
        }
        if (isLoadingNewerMessages) {
            final Intent intent = new Intent(appContext, InboxGetConversationService.class);
            appContext.stopService(intent);
        }
        isLoadingNewerMessages = true;
        final Intent intent = new Intent(appContext, InboxGetConversationService.class);
        intent.putExtra("InboxGetConversationService.messageCount", REQUESTED_MESSAGE_COUNT);
        intent.putExtra("InboxGetConversationService.conversationId", conversationId);
        intent.putExtra("InboxGetConversationService.newerThan", newerThan);
        appContext.startService(intent);
        return true;
    }

    public void onClickBlock() {
        view.showBlockDialog(username);
    }

    public void onClickBack() {
        view.backPressed();
    }

    /**
     * Shows progress, then leaves the outcome to BlockConversationSuccessEvent or
     * BlockConversationFailedEvent, each of which hides it again.
     */
    public void block(final String conversationId, final boolean reportUser) {
        view.showBlocking(true);
        final Intent intent = new Intent(appContext, InboxBlockConversationService.class);
        intent.putExtra("InboxBlockConversationService.conversationId", conversationId);
        intent.putExtra("InboxBlockConversationService.reportUser", reportUser);
        appContext.startService(intent);
    }

    /**
     * Picking an image is held back while older messages load, and a hint is shown instead.
     */
    public void onClickAddPhoto() {
        if (isLoadingOlderMessages) {
            view.showLoadingMessagesHint();
        } else {
            view.showImageChooser();
        }
    }

    /**
     * Handles the result of the image-send screen. On RESULT_OK, data must be non-null. An error
     * text in the extras is shown, yet the returned message is still added to the list and any
     * typed text is cleared. A cancel changes nothing, and any other code shows a generic error.
     */
    public void onSendMessageWithAttachmentFinished(final int resultCode, final Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK: {

                final MessageModel messageModel = data.getParcelableExtra("InboxSendImageFragmentmessage");

                if (data.getStringExtra("InboxSendImageFragmenterrorMessage") != null) {
                    view.showError(data.getStringExtra("InboxSendImageFragmenterrorMessage"));
                }

                if (!TextUtils.isEmpty(view.getMessageText())) {
                    view.clearMessage();
                }
                view.updateMessageList(messageModel);
                break;
            }
            case Activity.RESULT_CANCELED: {
                // do nothing
                break;
            }
            default: {
                view.showError(null);
                break;
            }
        }
    }

    /**
     * The empty check reads the text field through the view rather than the message argument.
     * Sending disables the panel, which SendReplySuccessEvent or SendReplyFailedEvent re-enables.
     */
    public void onClickSend(final String conversationId, final String message) {
        if (TextUtils.isEmpty(view.getMessageText())) {
            view.showNoTextHint();
        } else if (isLoadingOlderMessages) {
            view.showLoadingMessagesHint();
        } else {
            view.setSendMessagePanelEnabled(false);
            final Intent intent = new Intent(appContext, InboxSendReplyService.class);
            intent.putExtra("InboxSendReplyService.message", message);
            intent.putExtra("InboxSendReplyService.conversationId", conversationId);
            intent.putExtra("InboxSendReplyService.mivevelSessionId", mivevelSessionId);
            appContext.startService(intent);
        }
    }

    public void onClickAdLink(final long adNumber) {
        view.openAdDetails(adNumber);
    }

    /**
     * Registering here pairs with the unregister in onStop. Opening the conversation also zeroes
     * the stored badge count and clears the badge through BadgeHelper.
     */
    public void onStart() {
        EventBus.getDefault().register(this);

        prefHelper.setBadgeCount(0L);
        BadgeHelper.clearBadge(appContext);
    }

    public void onResume(final Activity activity) {
        analytics.trackScreen(activity, "Inbox - Conversation");
    }

    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a fresh start asks mivevel for a new session id; after recreation the saved id and
     * flags are restored instead.
     */
    public void onCreate(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mivevelSessionId = mivevel.sendDeviceRecon();
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    public void bindView(final InboxConversationView view) {
        this.view = view;
    }

    public void onSaveInstanceState(final Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * EventBus calls the onEventMainThread methods on the main thread for events of their
     * parameter type. On send success, the sticky refresh event stays on the bus, so a list screen
     * that registers later still receives it.
     */
    public void onEventMainThread(final InboxSendReplyService.SendReplySuccessEvent event) {
        analytics.trackEvent("Inbox", "Send Message", "");
        EventBus.getDefault().postSticky(new RefreshConversationListEvent());

        view.updateMessageList(event.message);
        view.clearMessage();
        view.setSendMessagePanelEnabled(true);
    }

    public void onEventMainThread(final InboxSendReplyService.SendReplyFailedEvent event) {
        String errorMessage = null;
        // Only an ApiException supplies a user-facing text; any other error passes null to
        // showError.
        if (event.error instanceof ApiException) {
            errorMessage = ((ApiException) event.error).getUserMessage();
        }
        view.showError(errorMessage);
        view.setSendMessagePanelEnabled(true);
    }

    public void onEventMainThread(final InboxBlockConversationService.BlockConversationSuccessEvent event) {
        view.showBlocking(false);
        view.dismissBlockDialog();
        view.exitAndRemoveConversation();
    }

    public void onEventMainThread(final InboxBlockConversationService.BlockConversationFailedEvent event) {
        view.showError(event.errorMessage);
        view.showBlocking(false);
    }

    /**
     * The name from the first successful fetch is kept, and later fetches do not overwrite it.
     */
    public void onEventMainThread(final InboxGetConversationService.GetConversationSuccessEvent event) {
        if (TextUtils.isEmpty(username)) {
            username = event.userName;
        }

        final ConversationDetailModel detailModel = event.detailModel;
        final List<MessageModel> messageList = detailModel.getMessageList();

        // Only an older-page fetch updates paging. A page of 20 messages keeps olderMessagesToLoad
        // true, while 13 sets it false and stops further older fetches. The flag is still set at
        // this point and is also passed to updateMessageList.
        if (isLoadingOlderMessages) {
            olderMessagesToLoad = messageList.size() == REQUESTED_MESSAGE_COUNT;
        }

        view.updateMessageList(messageList, isLoadingOlderMessages);

        // Ad details are set on the view once per presenter, from the first successful fetch.
        if (!isAdDataSet) {
            isAdDataSet = true;
            view.setAdInfo(detailModel.getAdImgUrl(), detailModel.getAdTitle(), detailModel.isAdActive(), detailModel.getAdNumber());
        }

        view.showLoadingMoreMessages(false);
        resetLoadingFlags();
    }

    /**
     * A failed fetch clears both loading flags too, so the next scroll or chat event can start a
     * new request.
     */
    public void onEventMainThread(final InboxGetConversationService.GetConversationFailedEvent event) {
        String errorMessage = null;
        if (event.error instanceof ApiException) {
            errorMessage = ((ApiException) event.error).getUserMessage();
        }
        view.showError(errorMessage);
        view.showLoadingMoreMessages(false);
        resetLoadingFlags();
    }

    /**
     * A chat push for the open conversation triggers a fetch of messages newer than the first
     * entry in the view's list, or with a null bound when the list is empty. The system
     * notification is shown only if that fetch could not start or the push is for another
     * conversation.
     */
    public void onEventMainThread(final NewMessageChatEvent event) {
        Timber.i("FCM. Process chat state.");
        boolean showNotification = true;
        if (view.getConversationId().equals(event.conversationId)) {
            Long lastDate = null;
            if (view.getMessageList() != null && !view.getMessageList().isEmpty()) {
                lastDate = view.getMessageList().get(0).getCreated();
            }
            showNotification = !loadNewerMessages(view.getConversationId(), lastDate);
            Timber.i("FCM. Check date. Last date: %d. Show notification: %b", lastDate, showNotification);
        }
        if (showNotification) {
            Timber.i("FCM. Show notification");
            NotificationsUtil.showNotification(appContext, event.notificationModel);
        }
    }

    /**
     * Clears both flags; the guards change nothing, since each flag ends false either way.
     */
    private void resetLoadingFlags() {
        if (isLoadingOlderMessages) {
            isLoadingOlderMessages = false;
        }
        if (isLoadingNewerMessages) {
            isLoadingNewerMessages = false;
        }
    }

    public static class RefreshConversationListEvent {
    }
}
