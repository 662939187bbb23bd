/*
 * Shows an ordered, reorderable list of picked photo URIs, optionally followed by one add tile.
 * The adapter owns a copy of the given list. Drag callbacks reorder it, while delete, replace and
 * setPossibleAddMore change it from outside, each followed by the matching notify call. The first
 * preview is bound as first, so binding depends on position. Every change that moves an item into
 * or out of position 0 therefore also rebinds whichever row now sits there. Moves are reported
 * through the update listener.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewItemsUpdateListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders.AddViewHolder;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders.PreviewViewHolder;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.ItemTouchHelperAdapter;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.ItemTouchStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotosPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    private static final int VIEW_TYPE_PREVIEW = 0;
    private static final int VIEW_TYPE_ADD_MORE = 1;

    private final ItemTouchStartDragListener itemTouchStartDragListener;
    private final PreviewItemsUpdateListener itemsUpdateListener;
    private final List<Uri> data;
    /**
     * Fixed at construction. When false, the add tile never appears, whatever isPossibleAddMore
     * says.
     */
    private final boolean isShowAddButton;
    private final int mediaSize;
    private final RequestOptions requestOptions;

    private boolean isPossibleAddMore;

    public PhotosPreviewAdapter(List<Uri> data,
                                Resources resources,
                                boolean isShowAddButton,
                                int mediaSize,
                                PreviewItemsUpdateListener itemsUpdateListener,
                                ItemTouchStartDragListener itemTouchStartDragListener) {
        this.itemsUpdateListener = itemsUpdateListener;
        this.itemTouchStartDragListener = itemTouchStartDragListener;
        // The list is copied, so reordering and deletion here leave the caller's list unchanged.
        this.data = new ArrayList<>(data);
        this.isShowAddButton = isShowAddButton;
        this.mediaSize = mediaSize;

        //noinspection unchecked
        requestOptions = new RequestOptions()
                .override(mediaSize, mediaSize)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case VIEW_TYPE_ADD_MORE: {
                View view = inflater.inflate(R.layout.row_gallery_item, parent, false);
                return new AddViewHolder(view, mediaSize, itemsUpdateListener);
            }
            case VIEW_TYPE_PREVIEW:
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.row_gallery_preview, parent, false);
                return new PreviewViewHolder(view, requestOptions, mediaSize, itemsUpdateListener, itemTouchStartDragListener);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the preview at index 0 is bound as first. The add tile carries no row data.
        if (holder instanceof PreviewViewHolder) {
            ((PreviewViewHolder) holder).onBind(data.get(position), position == 0);
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).onBind();
        }
    }

    @Override
    public int getItemCount() {
        // When the add tile is shown, it sits at index data.size(), after the last preview.
        return data.size() + ((isPossibleAddMore && isShowAddButton) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < data.size()) {
            return VIEW_TYPE_PREVIEW;
        } else {
            return VIEW_TYPE_ADD_MORE;
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps carry the dragged item to its target and shift the items in between by
        // one place: moving 0 to 2 in [a, b, c] gives [b, c, a].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }

        itemsUpdateListener.onMediaMove();

        notifyItemMoved(fromPosition, toPosition);
        // Both ends are rebound because the first-item flag depends on position.
        notifyItemChanged(fromPosition);
        notifyItemChanged(toPosition);

        // An item dropped at 0 pushes the former first item to index 1, and that item must lose
        // its first-item look.
        if (toPosition == 0) {
            notifyItemChanged(1);
        }

        return true;
    }

    @Override
    public boolean canDropOver(RecyclerView.ViewHolder target) {
        // Only previews accept drops, so the add tile always stays last.
        return target instanceof PreviewViewHolder;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Position 0 is rebound both when a drag starts and when it ends. A preview holder is then
        // told to switch its dragging state.
        notifyItemChanged(0);
        if (viewHolder instanceof PreviewViewHolder) {
            ((PreviewViewHolder) viewHolder).onStartDrag();
        }
    }

    @Override
    public void onFinishDrag(RecyclerView.ViewHolder viewHolder) {
        notifyItemChanged(0);
        if (viewHolder instanceof PreviewViewHolder) {
            ((PreviewViewHolder) viewHolder).onFinishDrag();
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it bypass the notify calls.
     */
    public List<Uri> getData() {
        return data;
    }

    /**
     * Removes only the first occurrence of the URI. An unknown URI does nothing.
     */
    public void delete(Uri uri) {
        int index = data.indexOf(uri);
        if (index == -1) {
            return;
        }

        data.remove(index);

        notifyItemRemoved(index);

        // After index 0 is removed, the next item moves to 0 and is rebound as first. An emptied
        // list has nothing left to rebind.
        if (index == 0 && data.size() != 0) {
            notifyItemChanged(index);
        }
    }

    /**
     * Swaps the URI in place at its first occurrence, so the order stays the same. An unknown URI
     * is ignored.
     */
    public void replace(Uri uriFrom, Uri uriTo) {
        int index = data.indexOf(uriFrom);
        if (index == -1) {
            return;
        }

        data.set(index, uriTo);

        notifyItemChanged(index);
    }

    public void setPossibleAddMore(boolean addMore) {
        // Notifies only when the flag actually changes and the add tile can be shown.
        boolean isChanged = addMore != isPossibleAddMore;
        this.isPossibleAddMore = addMore;

        if (isChanged && isShowAddButton) {
            if (isPossibleAddMore) {
                // The tile is inserted at data.size(), the index just after the last preview.
                // Hiding the tile triggers a full refresh rather than a single removal.
                notifyItemInserted(data.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

}
