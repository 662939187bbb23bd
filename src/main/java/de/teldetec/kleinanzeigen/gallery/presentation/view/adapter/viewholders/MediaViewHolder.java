/*
 * Binds one media thumbnail, loaded by Glide from the item's content URI, with a selector overlay
 * that the caller can turn on or off. The layout's tag holds the item bound last, so a rebind of
 * the same item only updates the selector. Clicks stay off until the image has loaded; a failed
 * load shows the error image and leaves the cell unclickable.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.model.Item;
import de.teldetec.kleinanzeigen.gallery.presentation.view.GalleryItemsClickListener;

public class MediaViewHolder extends RecyclerView.ViewHolder {

    /**
     * Carries the bound item as its tag and acts as the click target.
     */
    private final View mediaLayout;
    private final GalleryItemsClickListener itemsClickListener;
    private final ImageView imageView;
    private final RequestOptions requestOptions;
    private final View backgroundView;
    private final ImageView errorView;

    /**
     * The selector overlay; its visibility comes from the showSelector flag on every bind.
     */
    private final Group selectorGroup;

    public MediaViewHolder(View view, GalleryItemsClickListener itemsClickListener, RequestOptions requestOptions) {
        super(view);
        this.itemsClickListener = itemsClickListener;
        this.requestOptions = requestOptions;
        mediaLayout = view.findViewById(R.id.row_gallery_layout);
        imageView = view.findViewById(R.id.row_gallery_media_image);
        errorView = view.findViewById(R.id.row_gallery_error_image);
        backgroundView = view.findViewById(R.id.row_gallery_media_background);

        selectorGroup = view.findViewById(R.id.row_gallery_selector_group);
    }

    public void onBind(Item item, boolean showSelector) {
        // The selector is updated before the tag check, so a change of selection mode takes effect
        // even when the item itself is unchanged.
        selectorGroup.setVisibility(showSelector ? View.VISIBLE : View.GONE);

        // When the tag equals the incoming item, the image is already loaded or loading and
        // nothing else needs to change.
        if (item.equals(mediaLayout.getTag())) {
            return;
        }
        // Resets state a recycled holder may carry from an earlier item: a visible error image, a
        // hidden background, or an old click listener.
        errorView.setVisibility(View.GONE);
        backgroundView.setVisibility(View.VISIBLE);
        mediaLayout.setTag(item);
        // The cell stays disabled with no listener until onResourceReady runs, so a failed or
        // pending load cannot be clicked.
        mediaLayout.setEnabled(false);
        mediaLayout.setOnClickListener(null);

        Glide.with(imageView.getContext())
                .load(item.getContentUri())
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable final GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Only the error image is shown; the background stays visible and clicks
                        // stay off.
                        errorView.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        backgroundView.setVisibility(View.GONE);
                        mediaLayout.setEnabled(true);
                        // The adapter position is read at click time, not at bind time, so the
                        // callback gets the item's current position even if items above it have
                        // moved.
                        mediaLayout.setOnClickListener(v -> itemsClickListener.onMediaClick(MediaViewHolder.this.getAdapterPosition(), item.getContentUri()));
                        return false;
                    }
                })
                .into(imageView);
    }
}
