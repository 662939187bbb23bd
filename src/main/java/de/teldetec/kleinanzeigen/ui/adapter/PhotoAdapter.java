/*
 * Shows a list of photo URIs as image tiles in a RecyclerView and loads each one into its row with
 * Glide. The constructor builds one RequestOptions and one click listener, and every
 * PhotoViewHolder created gets both. Each bind starts a load, and its PhotoLoadCallback replaces
 * the progress bar with the image or the error view. The tile at selectedPosition shows its
 * selector group. PhotoDiffCallback compares the adapter's current photoUris with a new list, so
 * it must run before photoUris is changed.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;
import java.util.List;

public final class PhotoAdapter extends RecyclerView.Adapter {

    public interface PhotoClickListener {
        void openPhotoPreview();
    }

    /**
     * Backing list for getItemCount, onBindViewHolder and PhotoDiffCallback, where it is the old
     * list. The reference is final, so updates change its contents in place.
     */
    public final ArrayList<Uri> photoUris = new ArrayList<>();
    public final RequestOptions requestOptions;
    public final View.OnClickListener clickListener;
    public final boolean hasAddButton = true;
    /**
     * Position whose tile shows the selector group. A change shows only after that row is bound
     * again.
     */
    public int selectedPosition = 0;

    public PhotoAdapter(Resources resources, PhotoClickListener listener) {
        // Transformations apply in the given order, so the corners are rounded on the output of
        // the center crop rather than before it.
        requestOptions = new RequestOptions()
            .transform(
                new CenterCrop(),
                new RoundedCorners(resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner))
            );
        // Every tile shares this one listener, so a tap opens the preview without saying which
        // photo was tapped.
        clickListener = v -> listener.openPhotoPreview();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.row_photo_item, parent, false);
        return new PhotoViewHolder(itemView, requestOptions, clickListener);
    }

    @Override
    public int getItemCount() {
        return photoUris.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder someHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) someHolder;
        Uri photoUri = photoUris.get(position);
        boolean isSelected = hasAddButton && position == selectedPosition;
        holder.itemView.setOnClickListener(holder.clickListener);
        holder.selectorGroup.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // Each bind resets the error and progress views, because a recycled holder can still show
        // the outcome of its previous load.
        holder.errorView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);

        // into() on a reused image view clears the request it held before, so a late result for
        // the old photo does not land in this row.
        Glide.with(holder.imageView.getContext())
            .load(photoUri)
            .apply(holder.requestOptions)
            .listener(new PhotoLoadCallback(holder))
            .into(holder.imageView);
    }

    /**
     * As an inner class it reads the adapter's live photoUris as the old list. If that list is
     * replaced first, old and new compare as equal.
     */
    public final class PhotoDiffCallback extends DiffUtil.Callback {

        public final List<Uri> newUris;

        public PhotoDiffCallback(ArrayList<Uri> newUris) {
            this.newUris = newUris;
        }

        @Override
        public int getOldListSize() {
            return photoUris.size();
        }

        @Override
        public int getNewListSize() {
            return newUris.size();
        }

        @Override
        public boolean areContentsTheSame(int position1, int position2) {
            boolean areItemsSame = areItemsTheSame(position1, position2);
            // The first position shows the selector, so moving to or from it changes the content
            if (hasAddButton) {
                if (position1 == 0) {
                    return areItemsSame && position2 == 0;
                } else {
                    return areItemsSame && position2 != 0;
                }
            } else {
                return areItemsSame;
            }
        }

        @Override
        public boolean areItemsTheSame(int position1, int position2) {
            Uri oldUri = photoUris.get(position1);
            Uri newUri = newUris.get(position2);
            // Items match by Uri equality, not by position. For example, a Uri moving from index 3
            // to index 1 counts as the same item.
            return oldUri.equals(newUri);
        }
    }

}
