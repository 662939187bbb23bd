/*
 * Owns the list of preview photo URIs for the preview screen and reports the user's final list
 * back through the view. onCreate parses the incoming strings into the list that getPreviewItems
 * exposes. Delete and edit results update that list and then the view. Results sent on back or
 * add-more are read from the view's getPreviewResults, not from the stored list.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.presenter;

import android.app.Activity;
import android.net.Uri;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PhotosPreviewView;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewDataSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhotosPreviewPresenter implements PreviewDataSource {

    private Analytics analytics;

    private PhotosPreviewView view;

    /**
     * getPreviewItems returns this same list object, so changes made here show through it.
     */
    private ArrayList<Uri> previewPhotos;

    private int maxPicCount;

    @Inject
    public PhotosPreviewPresenter(Analytics analytics) {
        this.analytics = analytics;
    }

    public void bindView(PhotosPreviewView view) {
        this.view = view;
    }

    public void onCreate(Activity activity, int maxPicCount, ArrayList<String> photos) {
        this.maxPicCount = maxPicCount;

        previewPhotos = new ArrayList<>(photos.size());
        for (int i = 0; i < photos.size(); i++) {
            previewPhotos.add(Uri.parse(photos.get(i)));
        }

        analytics.trackScreen(activity, "Preview Pictures");
    }

    public void onDestroy() {
        view = null;
    }

    public void initView() {
        view.showPreviewFragment();
    }

    public void onBackPressed() {
        view.sendResults(covertResultsToStrings(), Activity.RESULT_OK);
    }

    public void onAddMoreMediaClick() {
        analytics.trackEvent("Pictures", "Open Gallery", "");
        // Sends the same result list as back does, but with result code 100 instead of RESULT_OK.
        view.sendResults(covertResultsToStrings(), 100);
    }

    public void onMediaViewClick(Uri uri) {
        analytics.trackEvent("Pictures", "Preview Picture", "");
        view.openMediaEdit(uri);
    }

    public void onMediaArrange() {
        analytics.trackEvent("Pictures", "Arrange Picture", "");
    }

    public void onDeletePhoto(String pathToDeleteMedia) {
        Uri uri = Uri.parse(pathToDeleteMedia);

        boolean result;
        // Removes the first URI equal to the parsed path; when none matches, nothing is tracked
        // and the view is not told.
        result = previewPhotos.remove(uri);

        if (result) {
            analytics.trackEvent("Pictures", "Remove Picture", "");
            view.deletePreview(uri);
        }
    }

    public void onEditPhoto(String pathToDeleteMedia, String pathToEditedMedia) {
        Uri uriOld = Uri.parse(pathToDeleteMedia);

        int position = previewPhotos.indexOf(uriOld);

        if (position == -1) {
            return;
        }

        Uri uriNew = Uri.parse(pathToEditedMedia);

        // Replaces in place, so the edited photo keeps its position in the order.
        previewPhotos.set(position, uriNew);

        view.editPreview(uriOld, uriNew);
    }


    @Override
    public List<Uri> getPreviewItems() {
        return previewPhotos;
    }

    @Override
    public int getMaxPicCount() {
        return maxPicCount;
    }

    private ArrayList<String> covertResultsToStrings() {
        List<Uri> results = view.getPreviewResults();
        ArrayList<String> strings = new ArrayList<>();
        // A null result list from the view yields an empty string list.
        if (results != null) {
            for (Uri result : results) {
                strings.add(result.toString());
            }
        }
        return strings;
    }

}
