/*
 * Wraps the gallery presenter's onTabsRequested call in a Runnable, so it runs whenever the holder
 * of this object runs it.
 */
package actions;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;

public final class GalleryTabRunnable implements Runnable {
    public final GalleryActivity activity;

    public GalleryTabRunnable(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.presenter.onTabsRequested();
    }
}
