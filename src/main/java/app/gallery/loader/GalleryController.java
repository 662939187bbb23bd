/*
 * Drives the gallery picker screen through the activity field, which the methods cast to
 * GalleryActivity. It switches between gallery home and the albums list, steps back through them,
 * keeps the selected URIs, and shows their count and a preview. onDone takes the final selection
 * from the preview fragment when one is present; if finished was set beforehand, it returns the
 * URIs as string extras with RESULT_OK and closes the activity. handleBack cancels and closes once
 * no inner view is left. activity must be set before any call except updatePreview, which returns
 * early on null.
 */
package app.gallery.loader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;

import app.ui.gallery.GalleryFragment;
import ui.callbacks.Refreshable;
import ui.callbacks.TitleHost;
import ui.callbacks.UriListHost;
import app.media.MediaImageHelper;
import app.tracking2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public final class GalleryController {
    public String albumId;
    public boolean finished;
    public TitleHost activity;
    public String title;
    /**
     * URIs picked so far; onDone turns them into strings for the result, and updateSelectionCount
     * shows their count.
     */
    public final ArrayList<Uri> selectedUris;
    public final ArrayList<String> selectedPaths;
    /**
     * Image waiting to be previewed; updatePreview loads it when set, updateSelectionCount passes
     * whether it is set, and onDone clears it.
     */
    public Uri pendingUri;
    public MediaImageHelper mediaTracker;
    public boolean albumsShown;
    public int mode;
    public Uri cameraUri;

    public final AnalyticsTracker analytics;

    public GalleryController(AnalyticsTracker analytics) {
        this.analytics = analytics;
        selectedUris = new ArrayList<>();
        selectedPaths = new ArrayList<>();
    }

    /**
     * Hides the scrim first, then syncs the selection from the preview fragment before deciding
     * whether to return a result.
     */
    public final void onDone() {
        ((GalleryActivity) activity).setScrimVisible(false);
        GalleryActivity activity = (GalleryActivity) this.activity;
        FragmentManager manager = activity.getSupportFragmentManager();
        if (!manager.M()) {
            Fragment gPreview = manager.B("PhotosPreviewFragment");
            if (gPreview != null) {
                GalleryController controller = activity.presenter;
                List<Uri> uris = ((UriListHost) gPreview).getUris();
                ArrayList<Uri> selected = controller.selectedUris;
                // Clear followed by addAll makes the presenter's list mirror the preview
                // fragment's list exactly, including items removed in the preview. The list
                // belongs to activity.presenter, not necessarily to this object.
                selected.clear();
                selected.addAll(uris);
                a_2 ft = new a_2(manager);
                ft.m(gPreview);
                ft.g();
            }
        }
        // The flag is reset before the activity finishes, so a second call cannot return the
        // result twice.
        if(finished) {
            finished = false;
            analytics.trackEvent("Pictures", "Select Picture", "");
            final ArrayList<String> results = new ArrayList<>();
            for (Uri uri : selectedUris) {
                results.add(uri.toString());
            }
            // A refresh is requested only when the fragment found for "MediaFragment" implements
            // Refreshable; otherwise nothing is refreshed.
            Refreshable refreshable = null;
            Fragment savedMediaFragment = ((GalleryActivity) activity).getSupportFragmentManager()
                    .B("MediaFragment");
            if (savedMediaFragment instanceof Refreshable) {
                refreshable = (Refreshable) savedMediaFragment;
            }
            if (refreshable != null) {
                refreshable.refresh();
            }
            Intent intent = new Intent();
            // Each URI travels as its toString text under the "mediaResults.media" key, in
            // selection order.
            intent.putStringArrayListExtra("mediaResults.media", results);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        // Runs on every path, so the count and preview are refreshed even when the screen stays
        // open.
        pendingUri = null;
        updateSelectionCount();
    }

    /**
     * Steps back one level: albums list to gallery home, open album to albums list, visible
     * preview to a collapsed sheet, and otherwise cancel and close.
     */
    public final void handleBack() {
        FragmentManager fragmentManager = ((GalleryActivity) activity).getSupportFragmentManager();
        Fragment albumsFragment = fragmentManager.B("AlbumsFragment");
        boolean albumsShow = albumsFragment != null;
        // The checks run in this order, so an albums list wins over an album id, and either of
        // them wins over a shown preview.
        if (albumsShow) {
            showGalleryHome();
        } else if (((GalleryActivity) activity).albumId != null) {
            showAlbums();
        } else if (((GalleryActivity) activity).getSupportFragmentManager()
                .B("PhotosPreviewFragment") != null) {
            ((GalleryActivity) activity).collapseBottomSheet();
        } else {
            Refreshable refreshable = null;
            Fragment savedMediaFragment = ((GalleryActivity) activity).getSupportFragmentManager()
                    .B("MediaFragment");
            if (savedMediaFragment instanceof Refreshable) {
                refreshable = (Refreshable) savedMediaFragment;
            }
            if (refreshable != null) {
                refreshable.refresh();
            }
            Activity hostActivity = (GalleryActivity) activity;
            hostActivity.setResult(Activity.RESULT_CANCELED);
            hostActivity.finish();
        }
    }

    /**
     * albumId is cleared first, so showAlbum always receives null from this method.
     */
    public final void showGalleryHome() {
        albumId = null;
        ((GalleryActivity) activity).setToolbarIcon(R.drawable.ic_close);
        activity.setTitle(R.string.gallery_title);
        ((GalleryActivity) activity).setToolbarSubtitle(null);
        ((GalleryActivity) activity).showAlbum(albumId);
    }

    /**
     * Sets the back icon and folder title, then attaches a GalleryFragment only while the
     * manager's M() check is false.
     */
    public final void showAlbums() {
        ((GalleryActivity) activity).setToolbarIcon(R.drawable.ic_navigation_back);
        activity.setTitle(R.string.gallery_folder_title);
        ((GalleryActivity) activity).setToolbarSubtitle(null);
        FragmentActivity host = (GalleryActivity) activity;
        if (!host.getSupportFragmentManager().M()) {
            FragmentManager manager = host.getSupportFragmentManager();
            a_2 ft = m_2.a(manager, manager);
            // Tagged "AlbumsFragment", the tag handleBack looks for when it decides to return to
            // gallery home.
            ft.e(R.id.fragment_container, new GalleryFragment(), "AlbumsFragment");
            ft.g();
        }
    }

    /**
     * Pushes the current selection size to the title before choosing how the info panel is shown.
     */
    public final void updateSelectionCount() {
        int count = selectedUris.size();
        ((GalleryActivity) activity).updateTitleCount(count);
        // With no selection the info panel slides out; otherwise the preview animates, with true
        // passed only while pendingUri is set.
        if (count == 0) {
            ((GalleryActivity) activity).slideOutGalleryInfo();
        } else {
            ((GalleryActivity) activity).animateGalleryInfoPreview(pendingUri != null);
        }
    }

    /**
     * Safe before the activity is attached; with no pending image the preview animates closed, and
     * otherwise that image is loaded.
     */
    public final void updatePreview() {
        if (activity == null) {
            return;
        }
        if (pendingUri == null) {
            ((GalleryActivity) activity).animateGalleryInfoPreview(false);
        } else {
            ((GalleryActivity) activity).loadPreviewImage(pendingUri);
        }
    }
}
