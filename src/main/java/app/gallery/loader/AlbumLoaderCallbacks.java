/*
 * Loader callbacks for the album list. M creates an ImageBucketLoader on the held context, p swaps
 * the delivered cursor into the gallery fragment's adapter, and n swaps in null so the adapter
 * drops the old cursor. Both delivery methods do nothing once the context has been collected or no
 * listener is set, and they cast the listener to GalleryFragment.
 */
package app.gallery.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import app.ui.gallery.GalleryFragment;
import galleryview.CursorCallbacks;
import app.media.loader.ImageBucketLoader;

import java.lang.ref.WeakReference;

public final class AlbumLoaderCallbacks implements g1.a_2.a_3<Cursor> {

    public g1.a_2 loader;
    /**
     * Weak, so these callbacks do not keep the context alive; a collected context makes p and n
     * return without touching the adapter.
     */
    public WeakReference<Context> contextRef;
    public CursorCallbacks listener;

    @Override
    public final h1.c_2 M(Bundle args) {
        Context context = contextRef.get();
        return new ImageBucketLoader(context);
    }

    @Override
    public final void p(Object contains) {
        Cursor data = (Cursor) contains;
        final Context context = contextRef.get();
        if (context != null) {
            if (listener != null) {
                GalleryFragment ref = (GalleryFragment) listener;
                ref.adapter.swapCursor(data);
            }
        }
    }

    @Override
    public final void n() {
        final Context context = contextRef.get();
        if (context != null) {
            if (listener != null) {
                GalleryFragment ref = (GalleryFragment) listener;
                ref.adapter.swapCursor(null);
            }
        }
    }
}
