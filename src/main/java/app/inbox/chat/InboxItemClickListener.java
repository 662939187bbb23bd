/*
 * Handles a tap on a conversation row in the inbox list. The adapter's click listener leads to the
 * list fragment and its presenter. While the presenter's reloading flag is set, the tap toggles
 * the row's selection. Otherwise it marks the row read and opens the conversation. Changes go into
 * the adapter's own item list and selectedCount, and adapter.e(pos) is then called to redraw that
 * row.
 */
package app.inbox.chat;

import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxConversationActivity;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;

import app.inbox.presenter.InboxListPresenter;
import app.inbox.view.InboxListView;

import callbacks.ListClickCallback;

import java.util.ArrayList;

import messages.model.TransferItem;

/**
 * Listens for conversation click events on a given item.
 */
public final class InboxItemClickListener implements View.OnClickListener {

    public final InboxListAdapter adapter;

    public final TransferItem item;

    /**
     * Initializes the event listener.
     *
     * @param adapter parent of the item view
     * @param item conversation represented by the item
     */
    public InboxItemClickListener(InboxListAdapter adapter, TransferItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Toggles the selection of the item while selecting, otherwise opens the conversation.
     */
    @Override
    public final void onClick(View view) {
        // A null listener makes the tap do nothing. A non-null one must be a ListClickCallback
        // whose target is an InboxListFragment, or the casts throw ClassCastException.
        InboxListAdapter.ConversationClickListener listener = this.adapter.clickListener;
        if (listener != null) {
            InboxListFragment fragment = (InboxListFragment) ((ListClickCallback)listener).target;
            InboxListPresenter presenter = fragment.presenter;
            String id = this.item.name;
            if (presenter.reloading) {
                // Read before any change so the check further down can tell whether this tap
                // flipped the all-selected state.
                boolean isAllSelected = ((InboxListFragment) presenter.view).isAllSelected();
                InboxListView view1 = presenter.view;
                boolean status = !this.item.isDone(); // invert status
                InboxListAdapter adapter = ((InboxListFragment)view1).adapter;
                // The row is looked up by id so the adapter's current entry is changed rather than
                // the item this listener was built with. A negative result means the id is no
                // longer listed; only the title or toolbar refresh then runs.
                int pos = adapter.indexOfId(id);
                if (pos >= 0) {
                    ArrayList<TransferItem> items = adapter.items;
                    // The XOR skips the update when the adapter entry already has the wanted
                    // state, so selectedCount is not counted twice. For example, if this item is
                    // not done, status is true; if the adapter entry is already done, true ^ true
                    // is false and nothing changes.
                    if (status ^ items.get(pos).isDone()) { // update status only when necessary
                        if (status) {
                            ++adapter.selectedCount;
                        } else {
                            --adapter.selectedCount;
                        }
                        items.get(pos).setStatus(status, true);
                        adapter.e(pos);
                    }
                }
                // If the all-selected state is unchanged, only the selection title is refreshed;
                // if it changed, the toolbar is rebuilt instead.
                if (isAllSelected == ((InboxListFragment)presenter.view).isAllSelected()) {
                    ((InboxListFragment)presenter.view).updateSelectionTitle();
                } else {
                    ((InboxListFragment)presenter.view).invalidateToolbar();
                }
            } else {
                // Taken from this listener's item before marking, so the conversation screen is
                // told whether there were unread messages.
                boolean hasNewMessages = !this.item.file.read; // mark item as read
                if (hasNewMessages) {
                    InboxListAdapter adapter = ((InboxListFragment)presenter.view).adapter;
                    int pos = adapter.indexOfId(id);
                    if (pos >= 0) {
                        adapter.items.get(pos).file.read = true;
                        adapter.e(pos);
                    }
                }
                // open conversation
                InboxListFragment view1 = ((InboxListFragment)presenter.view);
                Intent intent = InboxConversationActivity.createIntent(view1.getActivity(),
                        id, this.item.path, false, hasNewMessages);
                // Request code 1 lets the fragment recognise the result when the conversation
                // screen returns.
                view1.startActivityForResult(intent, 1);
            }
        }
    }

}
