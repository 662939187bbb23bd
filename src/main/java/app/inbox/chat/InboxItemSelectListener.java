package app.inbox.chat;

import android.view.View;

import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;

import app.inbox.presenter.InboxListPresenter;

import listeners.VerifyPromoListener;

import messages.model.TransferItem;

/**
 * Listens for conversation select status change events on a given item.
 */
public final class InboxItemSelectListener implements View.OnClickListener {

    public final InboxListAdapter adapter;

    public final TransferItem item;

    public final int position;

    /**
     * Initializes the event listener.
     *
     * @param adapter parent of the item view
     * @param item conversation represented by the item
     * @param position adapter position of the item
     */
    public InboxItemSelectListener(InboxListAdapter adapter, TransferItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    /**
     * Notifies the conversation select status change to the adapter listener.
     */
    @Override
    public final void onClick(View view) {
        // Flipping the status and moving the counter belong together; selectedCount must match the
        // number of selected items.
        InboxListAdapter adapter = this.adapter;
        TransferItem item = this.item;

        // update item and counter
        if (item.isDone()) {
            item.setStatus(false, true);
            --adapter.selectedCount;
        } else {
            item.setStatus(true, true);
            ++adapter.selectedCount;
        }

        // Refreshes the view at the position captured when this listener was created.
        adapter.e(position); // update item view

        // Without a listener, only the item and its view are updated.
        InboxListAdapter.AdapterListener listener = adapter.listener;
        if (listener != null) {
            boolean selected = item.isDone();
            InboxListPresenter presenter = ((InboxListFragment) ((VerifyPromoListener)listener).target).presenter;
            if (presenter.reloading) {
                // After a selection, the toolbar is rebuilt only if every item is now selected.
                // After a deselection, it is rebuilt only if selectedCount equals size - 1,
                // meaning all items were selected before. For example, with 5 items, deselecting
                // one of 5 leaves 4, which is 5 - 1.
                if (!selected || !((InboxListFragment)presenter.view).isAllSelected()) {
                    if (selected) {
                        ((InboxListFragment)presenter.view).updateSelectionTitle();
                        return;
                    }
                    if (((InboxListFragment)presenter.view).adapter.selectedCount !=
                            ((InboxListFragment)presenter.view).adapter.items.size() - 1) {
                        ((InboxListFragment)presenter.view).updateSelectionTitle();
                        return;
                    }
                }
                ((InboxListFragment)presenter.view).invalidateToolbar(); // all-selected state changed
            } else { // start selection mode on first selection
                // The first selection outside selection mode switches it on and disables
                // pull-to-refresh until selection ends.
                presenter.reloading = true;
                ((InboxListFragment)presenter.view).setRefreshEnabled(false);
                ((InboxListFragment)presenter.view).invalidateToolbar();
            }
        }
    }

}
