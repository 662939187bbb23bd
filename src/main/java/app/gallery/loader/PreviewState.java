/*
 * Mutable preview position, loaded flag and presenter; loaded starts false.
 */
package app.gallery.loader;

import galleryview.PreviewPresenter;

public final class PreviewState {
    public int position;
    public boolean loaded;
    public PreviewPresenter presenter;

    public PreviewState() {
        loaded = false;
    }
}
