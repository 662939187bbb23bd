/*
 * Shows a row of photo Uris with one photo highlighted at a time, and passes taps on any photo to
 * a single shared click listener. updateItems swaps in a new list through DiffUtil and moves the
 * highlight to the first photo, while highlightItem moves it to a given position and rebinds just
 * the two affected rows. The inner diff callback reads the adapter's current list and highlight
 * position as the old state, so it has to run before either is replaced.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoRibbonAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    private final RequestOptions requestOptions;
    private final View.OnClickListener imageClickListener;
    private final boolean isHighlightGalleryImage = true;
    private final ArrayList<Uri> mImages = new ArrayList<>();
    /**
     * Index in mImages of the highlighted photo; callers of highlightItem must keep it within the
     * list.
     */
    private int highlightPosition = 0;

    public PhotoRibbonAdapter(final Resources resources, final OnPhotoClickListener listener) {
        requestOptions = new RequestOptions().transforms(
                new CenterCrop(),
                new RoundedCorners(resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
        imageClickListener = view -> listener.onPhotoClick();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_item, parent, false);
        return new PhotoViewHolder(view, requestOptions, imageClickListener);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        // A row is drawn highlighted only at highlightPosition, so moving the highlight means
        // rebinding rows.
        holder.onBind(mImages.get(position), isHighlightGalleryImage && position == highlightPosition);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    public void clearItems() {
        // The size is read before clearing so the removal covers every former row.
        final int size = mImages.size();
        mImages.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void updateItems(final List<Uri> mImages) {
        // The diff is computed first, while mImages still holds the old list that the callback
        // reads; the parameter shadows the field, so this.mImages is the adapter's own list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new UpdateRibbonCallback(mImages));
        this.mImages.clear();
        this.mImages.addAll(mImages);
        result.dispatchUpdatesTo(this);
        // The highlight goes back to the first image after every update. This matches
        // areContentsTheSame, which treats position 0 as the highlighted one in the new list.
        highlightPosition = 0;
    }

    public ArrayList<Uri> getImages() {
        return mImages;
    }

    public Uri getHighlightImage() {
        // Requires a non-empty list; with no images get throws IndexOutOfBoundsException.
        return mImages.get(highlightPosition);
    }

    public void highlightItem(final int newHighlightPosition) {
        if (!isHighlightGalleryImage || mImages.size() == 0 || newHighlightPosition == highlightPosition) {
            return;
        }
        final int oldPosition = highlightPosition;
        highlightPosition = newHighlightPosition;
        // Both rows rebind: the new one to show the highlight and the old one to drop it.
        notifyItemChanged(highlightPosition);
        notifyItemChanged(oldPosition);
    }

    public interface OnPhotoClickListener {

        void onPhotoClick();
    }

    private class UpdateRibbonCallback extends DiffUtil.Callback {

        private final List<Uri> newList;

        UpdateRibbonCallback(final List<Uri> newList) {
            super();
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return mImages.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
            return mImages.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
            boolean isSame = areItemsTheSame(oldItemPosition, newItemPosition);
            if (!isHighlightGalleryImage) {
                return isSame;
            }
            // the old list is highlighted at highlightPosition and the new list at the first
            // position, so an item moving into or out of the highlight has changed
            if (oldItemPosition == highlightPosition) {
                // Example: old list [a, b, c] highlighted at 1 and new list [b, a, c]; b moves
                // from 1 to 0 and stays highlighted, so it counts as unchanged, but with a new
                // list of [a, b, c] b at new position 1 loses the highlight and a at 0 gains it,
                // so both rebind.
                return isSame && newItemPosition == 0;
            }
            return isSame && newItemPosition != 0;
        }
    }
}
