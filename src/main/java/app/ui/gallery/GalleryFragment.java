/*
 * Shows a grid of media folders. onCreateView sizes the grid from the display metrics and builds a
 * FolderGalleryAdapter whose thumbnails are 85% of a cell. It then gives the AlbumLoaderCallbacks
 * presenter a weak activity reference and the activity's support LoaderManager, and passes 1 and
 * the presenter to that manager's c. The presenter's view is this fragment from onViewCreated
 * until onDestroyView, which also passes the same 1 to the manager's a. The host activity must
 * implement TextCallback, because the adapter receives it as its listener.
 */
package app.ui.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.GalleryCallbacks;
import ui.callbacks.Refreshable;
import ui.callbacks.TextCallback;

import de.teldetec.kleinanzeigen.R;

import app.gallery.FolderGalleryAdapter;
import app.gallery.GridSpacingDecoration;

import grid.GridCalculator;

import app.core.ComponentHolder;

import java.lang.ref.WeakReference;

import app.gallery.loader.AlbumLoaderCallbacks;

import recycler.RecyclerViewHelper;

/**
 * A RecyclerView based grid gallery
 */
public class GalleryFragment extends Fragment implements GalleryCallbacks, Refreshable {

    /**
     * Computed in onCreateView; spanCount sets the grid columns, and itemSize sets both the
     * spacing decoration and the thumbnail size.
     */
    public GridCalculator.Spec gridConfig;

    public RecyclerView recyclerView;
    public FolderGalleryAdapter adapter;
    public AlbumLoaderCallbacks presenter;
    public TextCallback listener;

    public GalleryFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host context implements TextCallback.
        listener = (TextCallback) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dereferences the shared component, so a null instance or a null component throws here,
        // before the presenter is created.
        ComponentHolder.instance.component.getClass();
        presenter = new AlbumLoaderCallbacks();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
            R.layout.fragment_gallery,
            container,
            false
        );

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        gridConfig = GridCalculator.calculate(
            getResources().getDisplayMetrics(),
            getResources().getDimensionPixelSize(R.dimen.gallery_grid_thumbnail_size),
            getResources().getDimensionPixelSize(R.dimen.gallery_grid_spacing));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridConfig.spanCount));
        recyclerView.h(new GridSpacingDecoration(gridConfig));

        RecyclerViewHelper.setUp(recyclerView);

        // Thumbnails are 85% of a cell: an itemSize of 200 px gives (int) (0.85f * 200) = 170 px.
        adapter = new FolderGalleryAdapter(
            getResources(),
            (int) (0.85f * gridConfig.itemSize),
            listener
        );

        recyclerView.setAdapter(adapter);

        FragmentActivity activity = getActivity();
        // A WeakReference, so the presenter does not keep the activity alive on its own.
        presenter.activityRef = new WeakReference<>(activity);
        presenter.loaderManager = activity.getSupportLoaderManager();
        // The 1 passed here is the same value that onDestroyView passes to a.
        presenter.loaderManager.c(1, presenter);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulls the view afterwards so the presenter no longer refers to this fragment once its
        // view is gone.
        presenter.loaderManager.a(1);
        presenter.view = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets its view only here, after onCreateView has already handed it to the
        // LoaderManager.
        presenter.view = this;
    }

    @Override
    public final void refresh() {
        // Swaps in a null cursor rather than a new one.
        adapter.swapCursor(null);
    }
}
