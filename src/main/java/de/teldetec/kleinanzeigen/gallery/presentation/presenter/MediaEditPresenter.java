/*
 * Drives a screen that shows one media item and lets the user edit, save or delete it, telling the
 * bound view what to show and logging analytics events. bindView must come before any other call,
 * and onCreate stores the original path that initView, a cancelled edit and a failed edit return
 * to. The view's isEditFragmentReady decides whether back and save act on an edit.
 * onEditProcessSuccess or onEditProcessFail later reports how the save went.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import android.app.Activity;
import android.net.Uri;
import android.view.Menu;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaEditView;

import javax.inject.Inject;

import timber.log.Timber;

public class MediaEditPresenter {

    private Analytics analytics;

    private MediaEditView view;

    private String mediaOriginalPath;
    /**
     * Set by onEditProcessSuccess and cleared when back cancels an edit.
     */
    private String mediaEditPath;

    @Inject
    public MediaEditPresenter(Analytics analytics) {
        this.analytics = analytics;
    }

    public void bindView(MediaEditView view) {
        this.view = view;
    }

    public void onCreate(String mediaPath) {
        mediaOriginalPath = mediaPath;
    }

    public void onDestroy() {
        view = null;
    }

    public void initView() {
        view.showViewFragment(mediaOriginalPath);
    }

    public void initToolbar(boolean isNeedActionButton, Menu menu) {
        if (isNeedActionButton) {
            view.addMenuSaveAction(menu);
        }
    }

    public void onBackPressed() {
        if (view.isEditFragmentReady()) {
            analytics.trackEvent("Pictures", "Edit Picture Cancel", "");

            // Discards the edited copy, then returns to viewing the original with the edit menu
            // hidden.
            view.deleteEditPhoto(mediaEditPath);

            mediaEditPath = null;

            view.showViewFragment(mediaOriginalPath);
            view.showEditMenu(false);
        } else {
            view.finishWithoutResult();
        }
    }

    public void onEditSave() {
        if (view.isEditFragmentReady()) {
            view.showProgressBar(true);
            view.startSaveMedia();
            analytics.trackEvent("Pictures", "Edit Picture Done", "");
        }
        // Runs even when no edit is ready, so the edit menu is hidden after every save press.
        view.showEditMenu(false);
    }

    public void onMediaDeleteClick() {
        view.finishWithResult("", 1050);
    }

    public void onMediaEditClick(Activity activity, String mediaPath) {
        analytics.trackEvent("Pictures", "Start Edit Picture", "");
        analytics.trackScreen(activity, "Picture Edit");

        view.showEditFragment(mediaPath);
        view.showEditMenu(true);
    }

    public void onEditProcessSuccess(Uri resultUri) {
        // Stored before the view check, so the result path is kept even if the view was already
        // unbound.
        mediaEditPath = resultUri.toString();

        if (view == null) {
            return;
        }

        view.showProgressBar(false);
        view.finishWithResult(mediaEditPath, 1051);
    }

    public void onEditProcessFail(String errorMessage) {
        Timber.e("Photo process error: \"%s\"", errorMessage);

        if (view == null) {
            return;
        }
        view.showProgressBar(false);
        view.showMediaError();
        view.showViewFragment(mediaOriginalPath);
        view.showEditMenu(false);
    }

}
