package de.teldetec.kleinanzeigen.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

/**
 * Updates the views of the holder it was created with when a load ends.
 */
public final class PhotoLoadCallback implements RequestListener<Drawable> {

    public final PhotoViewHolder holder;

    public PhotoLoadCallback(PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void a(GlideException e) {
        // On this path the media background stays visible behind the error view.
        holder.progressBar.setVisibility(View.GONE);
        holder.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void c(Drawable resource) {
        holder.progressBar.setVisibility(View.GONE);
        holder.backgroundView.setVisibility(View.GONE);
    }

}
