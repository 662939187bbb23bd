/*
 * Handles the preview list fragment. It forwards add, edit and move events from the list to the
 * view, and keeps the view's add-more option in step with the preview count against maxPicCount.
 * bindView must precede onCreate.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import android.net.Uri;

import de.teldetec.kleinanzeigen.gallery.presentation.view.PhotosPreviewFragmentView;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewItemsUpdateListener;

import java.util.List;

import javax.inject.Inject;

public class PhotosPreviewFragmentPresenter implements PreviewItemsUpdateListener {

    private PhotosPreviewFragmentView view;

    /**
     * Never reset, so notifyOnMediaArrange fires at most once per presenter instance, on the first
     * move.
     */
    private boolean isArrangeNotify = false;

    private int maxPicCount;

    @Inject
    public PhotosPreviewFragmentPresenter() {
    }

    public void bindView(PhotosPreviewFragmentView view) {
        this.view = view;
    }

    public void onCreate(List<Uri> previewPhotos, int maxPicCount) {
        this.maxPicCount = maxPicCount;

        // Adding is allowed only below the limit: 3 photos with a limit of 5 allows it, 5 of 5
        // does not.
        view.setPossibleAddMoreMedia(previewPhotos.size() < maxPicCount);
    }

    public void onDestroy() {
        view = null;
    }

    @Override
    public void onAddMoreMediaClick() {
        view.notifyOnAddMoreMediaClick();
    }

    @Override
    public void onEditClick(Uri uri) {
        view.notifyMediaViewClick(uri);
    }

    @Override
    public void onMediaMove() {
        if (!isArrangeNotify) {
            isArrangeNotify = true;
            view.notifyOnMediaArrange();
        }
    }

    public void onDeletePreview(Uri uri) {
        view.deletePreview(uri);

        // Recounts from the view's results after the delete, so removing one of 5 at a limit of 5
        // enables adding again.
        view.setPossibleAddMoreMedia(view.getPreviewResults().size() < maxPicCount);
    }

    public void onEditPreview(Uri oldUri, Uri newUri) {
        view.replacePreview(oldUri, newUri);
    }

}
