/*
 * Adapts a Cursor to a RecyclerView. The item count is the cursor's row count, and before each
 * bind or type lookup the cursor is moved to the requested position and handed to the subclass.
 * Swapping in a cursor replaces the old one and refreshes the whole list.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter whose rows are the rows of a cursor. Subclasses bind and type each row with the cursor
 * moved to it.
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Cursor cursor;
    /**
     * Index of the DATA column (the file path) of the current cursor, -1 without one.
     */
    protected int rowDATAColumn = -1;

    /**
     * Going through swapCursor also sets rowDATAColumn; at this point no observer is registered,
     * so the refresh call has no effect.
     */
    protected RecyclerViewCursorAdapter(Cursor cursor) {
        swapCursor(cursor);
    }

    protected abstract void onBindViewHolder(VH holder, Cursor cursor);

    protected abstract int getItemViewType(int position, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The position is expected to lie within getItemCount; the subclass reads whichever row
        // the cursor now points to.
        cursor.moveToPosition(position);
        onBindViewHolder(holder, cursor);
    }

    @Override
    public int getItemViewType(int position) {
        cursor.moveToPosition(position);
        return getItemViewType(position, cursor);
    }

    @Override
    public int getItemCount() {
        // A closed cursor counts as empty, so the list shows 0 items once the cursor is closed,
        // even before swapCursor(null) runs.
        return isDataValid(cursor) ? cursor.getCount() : 0;
    }

    /**
     * Shows the rows of the new cursor; null empties the list. The old cursor is not closed, its
     * loader owns it.
     */
    public void swapCursor(Cursor newCursor) {
        // Swapping in the same cursor neither recomputes the column nor refreshes the list.
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        rowDATAColumn = newCursor != null ? newCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA) : -1;
        notifyDataSetChanged();
    }

    protected boolean isDataValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }
}
