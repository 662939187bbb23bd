/*
 * Presenter for the photos preview screen. It holds the preview URI list that getItems returns and
 * reads the current selection back from the host activity's preview fragment. activity is cast to
 * PhotosPreviewActivity, so it must hold one before getSelectedPaths is called.
 */
package app.gallery.loader;

import android.net.Uri;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PhotosPreviewActivity;

import ui.callbacks.ItemSource;
import ui.callbacks.ResultHost;
import ui.callbacks.UriListHost;
import app.tracking2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public final class PhotosPreviewPresenter implements ItemSource {

    public final AnalyticsTracker view;
    public ArrayList<Uri> uris;
    public ResultHost activity;
    public int position;

    public PhotosPreviewPresenter(AnalyticsTracker view) {
        this.view = view;
    }

    @Override
    public final int getItemCount() {
        return position;
    }

    /**
     * Returns the string form of each preview URI. A missing fragment or a null list gives an
     * empty list, never null.
     */
    public final ArrayList<String> getSelectedPaths() {

        List<Uri> selectedUris = null;
        UriListHost previewFragment = ((PhotosPreviewActivity) activity).getPreviewFragment();
        if (previewFragment != null) {
            selectedUris = previewFragment.getUris();
        }
        ArrayList<String> selectedPaths = new ArrayList<>();
        if (selectedUris != null) {
            for (Uri selectedUri : selectedUris) {
                selectedPaths.add(selectedUri.toString());
            }
        }
        return selectedPaths;
    }

    @Override
    public final ArrayList getItems() {
        return uris;
    }
}
