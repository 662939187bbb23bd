/*
 * Shows the media of one album in a grid with a selection. onCreateView sizes the grid and builds
 * a MediaGalleryAdapter with 85%-size thumbnails, whose selectedUris start as the host's list. It
 * gives the MediaLoaderCallbacks presenter the albumId, the additionalMedias list from the
 * arguments, a weak activity reference and a loader manager, then hands 2, a bundle and the
 * presenter to that manager's d. The presenter's view is this fragment until onDestroyView, which
 * passes the same 2 to a. Each of the three Uri callbacks edits selectedUris, then passes one
 * position to the adapter's e.
 */
package app.ui.gallery;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ub2;

import ui.callbacks.ImageCallbacks;
import ui.callbacks.ListProvider;
import callbacks.PickerCallbacks;
import ui.callbacks.Refreshable;
import ui.callbacks.UriPickerCallbacks;

import de.teldetec.kleinanzeigen.R;

import app.gallery.GridSpacingDecoration;
import app.gallery.MediaGalleryAdapter;

import grid.GridCalculator;

import app.core.ComponentHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.gallery.loader.MediaLoaderCallbacks;

import recycler.RecyclerViewHelper;

/**
 * A RecyclerView based grid gallery for picking media
 */
public class PickerFragment extends Fragment implements PickerCallbacks, UriPickerCallbacks, Refreshable {

    public static final int DEFAULT_ID = 0;
    /**
     * Computed in onCreateView; spanCount sets the columns, and itemSize sets the spacing and the
     * thumbnail size.
     */
    public GridCalculator.Spec gridConfig;

    public RecyclerView recyclerView;
    public MediaGalleryAdapter adapter;
    /**
     * Receives its view, album, extra media, activity and loader manager in onCreateView; its view
     * is cleared in onDestroyView.
     */
    public MediaLoaderCallbacks presenter;
    public ImageCallbacks listener;
    public ListProvider provider;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host implements ImageCallbacks and
        // ListProvider.
        listener = (ImageCallbacks) context;
        provider = (ListProvider) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException when the shared instance or its component is null, before
        // any presenter is created.
        ComponentHolder.instance.component.getClass();
        presenter = new MediaLoaderCallbacks();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        gridConfig = GridCalculator.calculate(getResources().getDisplayMetrics(),
            getResources().getDimensionPixelSize(R.dimen.gallery_grid_thumbnail_size), getResources().getDimensionPixelSize(R.dimen.gallery_grid_spacing));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridConfig.spanCount));
        recyclerView.h(new GridSpacingDecoration(gridConfig));
        RecyclerViewHelper.setUp(recyclerView);

        // For example, an itemSize of 240 px gives (int) (0.85f * 240) = 204 px thumbnails.
        adapter = new MediaGalleryAdapter(getResources(), (int) (0.85f * gridConfig.itemSize), listener);
        ArrayList<Uri> selected = provider.getList();
        // Clearing first makes the adapter start with exactly the host's current selection.
        adapter.selectedUris.clear();
        adapter.selectedUris.addAll(selected);
        recyclerView.setAdapter(adapter);
        presenter.view = this;
        String albumId = null;
        ArrayList<String> additionalMedias = null;
        // Without arguments, both albumId and additionalMedias stay null and reach the presenter
        // as null.
        if (getArguments() != null) {
            albumId = getArguments().getString("albumId");
            additionalMedias = getArguments().getStringArrayList("additionalMedias");
        }
        FragmentActivity activity = getActivity();
        presenter.albumId = albumId;
        presenter.additionalMedias = additionalMedias;
        // A WeakReference, so the presenter does not keep the activity alive on its own.
        presenter.activityRef = new WeakReference<>(activity);
        presenter.loaderManager = g1.a_2.b(activity);

        // restart the media loader for the chosen album
        Bundle loaderArgs = ub2.e("albumId", albumId);
        g1.b_2 manager = presenter.loaderManager;
        g1.b_2.c_2 loaderViewModel = manager.b;
        // Throws IllegalStateException while the manager's view model has its e flag set.
        if (loaderViewModel.e) {
            throw new IllegalStateException("Called while creating a loader");
        }
        // The loader manager is driven only from the main thread; a call from any other thread
        // throws here.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("restartLoader must be called on the main thread");
        }
        // Looks up what is stored under 2; when something is found, its k(false) is passed to d,
        // and otherwise null is passed.
        g1.b_2.a_2 existing = (g1.b_2.a_2) loaderViewModel.d.d(2, null);
        manager.d(2, loaderArgs, presenter, existing != null ? existing.k(false) : null);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Uses the same 2 as onCreateView, then nulls view so the presenter no longer refers to
        // this fragment.
        presenter.loaderManager.a(2);
        presenter.view = null;
    }


    @Override
    public final void onUriSaved(int position, Uri uri) {
        // The saved Uri leaves the selection before its position is passed to e.
        adapter.selectedUris.remove(uri);
        if (position >= RecyclerView.NO_POSITION) {
            adapter.e(position);
        }
    }

    @Override
    public final void onUriResult(int position, Uri uri) {
        // The returned Uri joins the selection before its position is passed to e.
        adapter.selectedUris.add(uri);
        if (position >= RecyclerView.NO_POSITION) {
            adapter.e(position);
        }
    }

    @Override
    public final void onUriPicked(final Uri uri) {
        adapter.selectedUris.remove(uri);
        int position = -1;

        // Scans every row from the first one; with a null, closed or empty cursor, position stays
        // at -1.
        if (adapter.cursor != null && !adapter.cursor.isClosed() && adapter.cursor.moveToFirst()) {
            do {
                File file = new File(adapter.cursor.getString(adapter.dataColumnIndex));
                if (Uri.fromFile(file).equals(uri)) {
                    position = adapter.cursor.getPosition();
                    break;
                }
            } while (adapter.cursor.moveToNext());
        }

        // The scan moves the adapter's shared cursor, which ends on the matched row, or past the
        // last row when nothing matched; only a match reaches e.
        if (position != RecyclerView.NO_POSITION) {
            adapter.e(position);
        }
    }

    @Override
    public final void refresh() {
        // Swaps in a null cursor rather than a new one.
        adapter.swapCursor(null);
    }
}
