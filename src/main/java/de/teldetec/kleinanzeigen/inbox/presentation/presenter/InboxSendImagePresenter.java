/*
 * Runs the screen for replying in a conversation with images. It checks the input, hands the text,
 * image paths and a session id to a reply service, and closes the screen or enables sending again
 * when the service's result event arrives. The session id is requested from mivevel on a first
 * creation and restored by Icepick after recreation, so one id is kept for the screen's lifetime.
 * Result events reach the presenter only between onStart and onStop, and bindView must come before
 * onResume and any click or event handler.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.greenrobot.event.EventBus;
import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.data.webservice.ApiException;
import de.teldetec.kleinanzeigen.inbox.InboxScope;
import de.teldetec.kleinanzeigen.inbox.domain.exception.InboxUploadException;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.InboxSendImageView;
import de.teldetec.kleinanzeigen.libs.Mivevel;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;

import icepick.Icepick;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Manages the logic of sending an image.
 */
@InboxScope
public class InboxSendImagePresenter implements PhotoRibbonView.PhotoAddListener {

    private final Analytics analytics;
    private final Mivevel mivevel;
    private final Context appContext;
    /**
     * Package-visible so the Icepick helper can read and write it; null until onCreate runs.
     */
    String mivevelSessionId;
    private InboxSendImageView view;

    @Inject
    public InboxSendImagePresenter(Analytics analytics, Mivevel mivevel, Context appContext) {
        this.analytics = analytics;
        this.mivevel = mivevel;
        this.appContext = appContext;
    }

    /**
     * Binds the view: saves the reference to the used view.
     *
     * @param view The current view
     */
    public void bindView(InboxSendImageView view) {
        this.view = view;
    }

    public void onCreate(Bundle savedInstanceState) {
        // A null bundle means a first creation, so a new session id is requested; otherwise the
        // saved id is reused.
        if (savedInstanceState == null) {
            mivevelSessionId = mivevel.sendDeviceRecon();
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    public void onStart() {
        EventBus.getDefault().register(this);
    }

    public void onResume() {
        analytics.trackScreen(view.getActivity(), "Inbox - Conversation - Picture Upload");
    }

    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    public void onSaveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    public void onClickSend(String message, String conversationID, ArrayList<String> images) {
        // Sending needs text or at least one image; with neither a hint is shown and no service
        // starts, while a null message with images is passed on as null.
        if (message == null || message.isEmpty()) {
            if (images == null || images.isEmpty()) {
                view.showNoDataHint();
                return;
            }
        }
        // Progress and a disabled send button block a second send until a result event closes the
        // screen or enables the button again.
        view.showProgressBar(true);
        view.setSendButtonEnabled(false);

        Intent intent = new Intent(appContext, InboxSendReplyService.class);
        intent.putExtra("InboxSendReplyService.message", message);
        intent.putExtra("InboxSendReplyService.filePaths", images);
        intent.putExtra("InboxSendReplyService.conversationId", conversationID);
        intent.putExtra("InboxSendReplyService.compressPics", true);
        intent.putExtra("InboxSendReplyService.mivevelSessionId", mivevelSessionId);
        appContext.startService(intent);
    }

    public void onClickCancel() {
        // Asks the system to stop any reply service still running before the screen closes.
        Intent service = new Intent(appContext, InboxSendReplyService.class);
        appContext.stopService(service);

        view.hideKeyboard();
        view.exit();
    }

    @Override
    public void onPhotoAdded() {
        view.setSendButtonEnabled(true);
    }

    public void onEventMainThread(InboxSendReplyService.SendReplySuccessEvent event) {
        analytics.trackEvent("Inbox", "Send Message", "");
        // Posted sticky so the inbox list refreshes even if it registers later; its handler
        // removes the event once received.
        EventBus.getDefault().postSticky(new InboxConversationPresenter.RefreshConversationListEvent());

        view.showProgressBar(false);
        view.setSendReplyResult(event.message, null);
        view.hideKeyboard();
        view.exit();
    }

    public void onEventMainThread(InboxSendReplyService.SendReplyFailedEvent event) {
        String userMessage = null;
        if (event.error instanceof ApiException) {
            ApiException apiException = (ApiException) event.error;
            userMessage = apiException.getUserMessage();

            // An InboxUploadException carries a message model, which is returned to the caller
            // with the error text before the screen closes; any other failure keeps the screen
            // open and enables sending again.
            if (event.error instanceof InboxUploadException) {
                MessageModel message = ((InboxUploadException) event.error).getMessageModel();
                view.setSendReplyResult(message, userMessage);
                view.hideKeyboard();
                view.exit();
                return;
            }
        }
        view.showProgressBar(false);
        view.showSendReplyFailed(userMessage);
        view.setSendButtonEnabled(true);
    }

    @Override
    public void onPhotoSelected() {
    }

}
