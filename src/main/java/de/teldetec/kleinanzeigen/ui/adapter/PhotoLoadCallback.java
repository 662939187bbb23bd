/*
 * Updates a PhotoViewHolder's overlay views when its Glide load ends. A failure hides the progress
 * bar and shows the error view, and a success hides the progress bar and the background.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PhotoLoadCallback implements RequestListener<Drawable> {

    public final PhotoViewHolder holder;

    public PhotoLoadCallback(PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        holder.errorView.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        holder.backgroundView.setVisibility(View.GONE);
        // Returning false lets Glide still set the drawable on the image view.
        return false;
    }

}
