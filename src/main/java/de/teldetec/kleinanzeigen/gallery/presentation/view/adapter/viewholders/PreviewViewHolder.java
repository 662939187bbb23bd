/*
 * Binds one square preview tile that the user can drag to reorder. Each bind shows or hides the
 * selector overlay and the drag markers from the isDrag flag. When the URI changes it also resizes
 * the tile, installs a touch listener that starts a drag on finger down, and loads the image with
 * Glide. The edit button appears only after a successful load. onStartDrag and onFinishDrag set
 * the isDrag flag and the tile's elevation, and onBind reads that flag again when the holder is
 * rebound during a drag. The first position gets its own drag marker, and every other position
 * gets the base marker.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.viewholders;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewItemsUpdateListener;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.ItemTouchStartDragListener;

public class PreviewViewHolder extends RecyclerView.ViewHolder {

    private final View baseLayout;
    private final ImageView imageView;
    private final ImageView errorView;
    private final View editButton;
    /**
     * Edge length in pixels, used for both width and height of the tile.
     */
    private final int size;
    private final RequestOptions requestOptions;
    private final PreviewItemsUpdateListener itemsClickListener;
    private final ItemTouchStartDragListener itemTouchStartDragListener;

    private final Group selectorGroup;
    private final View selectorDragBaseView;
    /**
     * Marker shown while dragging at adapter position 0; selectorDragBaseView is shown for every
     * other position.
     */
    private final View selectorDragFirstView;

    /**
     * Set from the first onStartDrag until onFinishDrag, so a bind in between keeps the drag
     * marker.
     */
    private boolean isDrag;

    public PreviewViewHolder(View view, RequestOptions requestOptions, int size, PreviewItemsUpdateListener itemsClickListener, ItemTouchStartDragListener itemTouchStartDragListener) {
        super(view);
        this.requestOptions = requestOptions;
        this.size = size;
        this.itemsClickListener = itemsClickListener;
        this.itemTouchStartDragListener = itemTouchStartDragListener;
        baseLayout = view.findViewById(R.id.row_preview_layout);
        imageView = view.findViewById(R.id.row_gallery_preview_image);
        errorView = view.findViewById(R.id.row_gallery_preview_error_image);

        selectorDragBaseView = view.findViewById(R.id.row_gallery_preview_drag_base_selector);
        selectorDragFirstView = view.findViewById(R.id.row_gallery_preview_drag_first_selector);
        selectorGroup = view.findViewById(R.id.row_gallery_preview_selector_group);
        editButton = view.findViewById(R.id.row_gallery_preview_edit_button);

        isDrag = false;
    }

    public void onBind(Uri filePath, boolean showSelector) {
        selectorGroup.setVisibility(showSelector ? View.VISIBLE : View.GONE);

        // The drag markers are refreshed before the tag check, because a drag moves the tile to
        // another position and rebinds it with the same URI.
        if (isDrag) {
            showDragSelection();
        } else {
            selectorDragFirstView.setVisibility(View.GONE);
            selectorDragBaseView.setVisibility(View.GONE);
        }

        // When the tag equals the incoming URI, the size, listeners and image are already set up,
        // and the method returns early.
        if (filePath.equals(itemView.getTag())) {
            return;
        }

        // Layout parameters are set only for a new URI; size is final, so a tile keeps its
        // dimensions across rebinds.
        ViewGroup.LayoutParams lp = baseLayout.getLayoutParams();
        lp.width = lp.height = size;
        baseLayout.setLayoutParams(lp);

        errorView.setVisibility(View.GONE);
        itemView.setTag(filePath);
        // The listener is attached to the whole item view, so a finger down anywhere on the tile
        // passes this holder to the drag starter.
        itemView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                itemTouchStartDragListener.onStartDrag(this);
            }

            // Return false so the touch event is not consumed
            return false;
        });
        // The edit button is hidden until the new image has loaded, so it never opens a URI whose
        // image has not loaded yet.
        editButton.setVisibility(View.GONE);
        Glide.with(imageView.getContext())
                .load(filePath)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the error image is shown and the edit button stays hidden.
                        errorView.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        editButton.setVisibility(View.VISIBLE);
                        // The listener captures this bind's URI; a later bind with another URI
                        // sets a new listener once that load succeeds.
                        editButton.setOnClickListener(view -> itemsClickListener.onEditClick(filePath));
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Marks the tile as dragged, raises it, shows the drag marker for its position, and hides the
     * selector overlay while it moves.
     */
    public void onStartDrag() {
        isDrag = true;
        // View.setZ exists only from API 21, so older devices drag the tile without extra
        // elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An elevation of 24 draws the dragged tile above its neighbours, which stay at 0.
            baseLayout.setZ(24);
        }
        showDragSelection();
        selectorGroup.setVisibility(View.GONE);
    }

    /**
     * Clears the flag and elevation and hides both drag markers; the selector overlay comes back
     * only on the next onBind with showSelector true.
     */
    public void onFinishDrag() {
        isDrag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            baseLayout.setZ(0);
        }
        selectorDragFirstView.setVisibility(View.GONE);
        selectorDragBaseView.setVisibility(View.GONE);
    }

    private void showDragSelection() {
        // Position 0 gets the first-slot marker. Any other value, including the NO_POSITION value
        // of -1 that a holder has while its adapter position is not known, gets the base marker.
        if (getAdapterPosition() == 0) {
            selectorDragFirstView.setVisibility(View.VISIBLE);
            selectorDragBaseView.setVisibility(View.GONE);
        } else {
            selectorDragFirstView.setVisibility(View.GONE);
            selectorDragBaseView.setVisibility(View.VISIBLE);
        }
    }
}
