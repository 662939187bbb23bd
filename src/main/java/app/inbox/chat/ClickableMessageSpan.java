/*
 * Clickable text span for chat messages. When tapped, it shows its stored string in a plain alert
 * dialog on the conversation screen's activity.
 */
package app.inbox.chat;

import android.app.AlertDialog;
import android.text.style.ClickableSpan;
import android.view.View;

import crashreport.nativebridge.TaskCallback;

import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;

public final class ClickableMessageSpan extends ClickableSpan {
    public final ChatMessageAdapter.ChatActionsListener listener;
    public final String message;

    public ClickableMessageSpan(ChatMessageAdapter.ChatActionsListener chatActionsListener, String str) {
        this.listener = chatActionsListener;
        this.message = str;
    }

    @Override
    public final void onClick(View view) {
        // The listener must be a TaskCallback whose owner is an InboxConversationFragment.
        // getClass() makes a null owner fail here with NullPointerException.
        InboxConversationFragment inboxConversationFragment = (InboxConversationFragment) ((TaskCallback) this.listener).owner;
        inboxConversationFragment.getClass();
        new AlertDialog.Builder(inboxConversationFragment.getActivity()).setMessage(this.message).create().show();
    }
}
