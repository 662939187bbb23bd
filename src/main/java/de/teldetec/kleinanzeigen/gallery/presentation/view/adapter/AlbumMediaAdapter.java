/*
 * Shows a cursor-backed gallery grid where each row becomes a camera tile, a folder tile or a
 * media thumbnail. getItemViewType picks the tile kind for each row, and onCreateViewHolder builds
 * the matching holder. Media rows are bound with a selected flag, looked up in a shared set of
 * URIs that callers change through updateSelection, selectPhoto and unselectPhoto. The
 * position-based select and unselect calls refresh one row directly. Unselecting by URI alone
 * first scans the cursor to find that row's position.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter;

import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.model.Item;
import de.teldetec.kleinanzeigen.gallery.presentation.view.GalleryItemsClickListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders.CameraViewHolder;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders.FolderViewHolder;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders.ItemViewHolder;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders.MediaViewHolder;

import java.io.File;
import java.util.List;

public class AlbumMediaAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_MEDIA = 0;
    private static final int VIEW_TYPE_CAPTURE = 1;
    private static final int VIEW_TYPE_FOLDER = 2;

    private final GalleryItemsClickListener itemsClickListener;
    /**
     * Holds the selected URIs. Adding the same URI twice keeps one entry, and membership in this
     * set decides whether a media row looks selected.
     */
    private final ArraySet<Uri> selectedItems;
    /**
     * One options object is shared by every media holder: images are sized to an itemSize square,
     * center-cropped, then given rounded corners from the gallery corner dimension.
     */
    private final RequestOptions requestOptions;

    public AlbumMediaAdapter(Resources resources, int itemSize, GalleryItemsClickListener itemsClickListener) {
        super(null);
        this.itemsClickListener = itemsClickListener;
        selectedItems = new ArraySet<>();
        //noinspection unchecked
        requestOptions = new RequestOptions()
                .override(itemSize, itemSize)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_FOLDER: {
                final View view = inflater.inflate(R.layout.row_gallery_item, parent, false);
                return new FolderViewHolder(view, itemsClickListener);
            }
            case VIEW_TYPE_CAPTURE: {
                final View view = inflater.inflate(R.layout.row_gallery_item, parent, false);
                return new CameraViewHolder(view, itemsClickListener);
            }
            case VIEW_TYPE_MEDIA:
            default: {
                final View view = inflater.inflate(R.layout.row_gallery_media, parent, false);
                return new MediaViewHolder(view, itemsClickListener, requestOptions);
            }
        }
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        // Only media holders read the row and the selection. Folder and camera holders are bound
        // without any row data.
        if (holder instanceof MediaViewHolder) {
            Item item = Item.valueOf(cursor);
            ((MediaViewHolder) holder).onBind(item, selectedItems.contains(item.getContentUri()));
        } else {
            ((ItemViewHolder) holder).onBind();
        }
    }

    @Override
    protected int getItemViewType(int position, Cursor cursor) {
        Item item = Item.valueOf(cursor);
        // Capture is tested before folder, so a row that reports both becomes a camera tile.
        if (item.isCapture()) {
            return VIEW_TYPE_CAPTURE;
        } else if (item.isFolder()) {
            return VIEW_TYPE_FOLDER;
        } else {
            return VIEW_TYPE_MEDIA;
        }
    }

    /**
     * Replaces the whole selection without notifying the adapter, so rows already on screen keep
     * their old look until they are rebound.
     */
    public void updateSelection(List<Uri> uris) {
        selectedItems.clear();
        selectedItems.addAll(uris);
    }

    public void selectPhoto(int imagePosition, Uri imageUri) {
        selectedItems.add(imageUri);
        updateItem(imagePosition);
    }

    public void unselectPhoto(int imagePosition, Uri imageUri) {
        selectedItems.remove(imageUri);
        updateItem(imagePosition);
    }

    public void unselectPhoto(Uri imageUri) {
        selectedItems.remove(imageUri);
        updateItem(imageUri);
    }

    private void updateItem(int imagePosition) {
        // A negative position, such as -1 from a failed lookup, skips the refresh, but the
        // selection set has still been updated.
        if (imagePosition > -1) {
            notifyItemChanged(imagePosition);
        }
    }

    private void updateItem(Uri imageUri) {
        int position = getPosition(imageUri);
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    /**
     * Walks the cursor from its first row, turning each DATA column path into a file URI and
     * counting rows as it goes; a match on the third row returns 2. Returns -1 for an invalid or
     * empty cursor or when nothing matches. The cursor is left wherever the scan stopped.
     */
    private int getPosition(Uri uri) {
        if (!isDataValid(cursor) || !cursor.moveToFirst()) {
            return -1;
        }
        int position = 0;
        do {
            Uri itemUri = Uri.fromFile(new File(cursor.getString(rowDATAColumn)));
            if (itemUri.equals(uri)) {
                return position;
            }
            position++;
        } while (cursor.moveToNext());
        return -1;
    }
}
