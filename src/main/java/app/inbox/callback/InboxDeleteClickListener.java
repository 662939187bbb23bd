/*
 * Starts deleting a chosen set of inbox conversations when a dialog button is clicked. It first
 * puts the presenter's view into a busy state, then sends the ids to
 * InboxDeleteConversationService through an intent.
 */
package app.inbox.callback;

import android.content.DialogInterface;
import android.content.Intent;

import app.inbox.presenter.InboxListPresenter;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxDeleteConversationService;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;

import java.util.ArrayList;
import java.util.List;

public final class InboxDeleteClickListener implements DialogInterface.OnClickListener {

    public final InboxListFragment fragment;
    public final List conversationIds;

    public InboxDeleteClickListener(InboxListFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.conversationIds = list;
    }

    /**
     * The clicked button index is ignored, so any button this listener is attached to starts the
     * deletion.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        InboxListPresenter presenter = this.fragment.presenter;
        ((InboxListFragment) presenter.view).setProgressVisible(true);
        ((InboxListFragment) presenter.view).setRefreshEnabled(false);
        // The ids are copied into a new list, so later changes to the list given to the
        // constructor do not change what is sent.
        presenter.selectedIds = new ArrayList<>(conversationIds);
        Intent intent = new Intent(presenter.context, InboxDeleteConversationService.class);
        intent.putExtra("InboxDeleteConversationService.conversationIds", presenter.selectedIds);
        presenter.startLoadService(intent);
    }
}
