/*
 * Implements ChatMessageAdapter.ChatImageListener and keeps the InboxConversationFragment it is
 * built with in a final field.
 */
package app.inbox.callback;

import app.inbox.chat.ChatMessageAdapter;

import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;

public final class InboxConversationClickHandler
        implements ChatMessageAdapter.ChatImageListener {

    public final InboxConversationFragment fragment;

    public InboxConversationClickHandler(InboxConversationFragment fragment) {
        this.fragment = fragment;
    }
}
