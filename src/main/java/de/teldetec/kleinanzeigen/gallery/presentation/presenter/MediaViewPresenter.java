/*
 * Presents a single media preview. onCreate shows a progress bar, hides the media, starts loading
 * the given path and logs the screen, and then onMediaLoad or onMediaLoadFailed ends the wait.
 * Edit and delete clicks are forwarded to the view unchanged. bindView must precede onCreate.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import android.app.Activity;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaViewFragmentView;

import javax.inject.Inject;

public class MediaViewPresenter {

    private Analytics analytics;

    private MediaViewFragmentView view;

    @Inject
    public MediaViewPresenter(Analytics analytics) {
        this.analytics = analytics;
    }

    public void bindView(MediaViewFragmentView view) {
        this.view = view;
    }

    public void onCreate(Activity activity, String imagePath) {
        view.showProgressBar(true);
        view.showMedia(false);
        view.loadingMedia(imagePath);
        analytics.trackScreen(activity, "Picture Preview");
    }

    public void onDestroy() {
        view = null;
    }

    public void onEditClick() {
        view.onMediaEditClick();
    }

    public void onDeleteClick() {
        view.onMediaDeleteClick();
    }

    public void onMediaLoadFailed() {
        view.showProgressBar(false);
        // On failure the action buttons are hidden as well as the progress bar.
        view.showButtons(false);
        view.showMediaError();
    }

    public void onMediaLoad() {
        view.showProgressBar(false);
        view.showMedia(true);
    }

}
