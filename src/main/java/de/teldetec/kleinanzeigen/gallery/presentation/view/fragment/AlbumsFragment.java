/*
 * Shows the device's albums as a grid of thumbnails fed by a Cursor. onAttach takes the host as
 * the click listener, and onCreate injects the presenter through the gallery component.
 * onCreateView sizes the grid, builds the adapter and starts the presenter with the activity. The
 * view is bound to the presenter only afterwards, in onViewCreated. Rows then arrive through
 * swapCursor, and onDestroyView stops the presenter again.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.DaggerGalleryComponent;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.AlbumsPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.view.AlbumsItemsClickListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.AlbumsView;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaReset;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.AlbumsAdapter;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.MediaGridInset;
import de.teldetec.kleinanzeigen.util.ui.MediaGridHelper;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.RecyclerViewHelper;

import javax.inject.Inject;

public class AlbumsFragment extends Fragment implements AlbumsView, MediaReset {

    public static final String TAG = "AlbumsFragment";

    @Inject
    AlbumsPresenter presenter;
    private RecyclerView recyclerView;
    private AlbumsAdapter albumsAdapter;
    /**
     * Host activity, cast in onAttach and only read in onCreateView, which the fragment lifecycle
     * always runs after onAttach.
     */
    private AlbumsItemsClickListener albumsItemsClickListener;
    private MediaGridHelper.SpanInfo spanInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement the listener interface.
        albumsItemsClickListener = (AlbumsItemsClickListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerGalleryComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Column count and cell size come from the display metrics, the thumbnail size and the
        // spacing, and the same result drives the layout manager, the inset decoration and the
        // adapter.
        spanInfo = MediaGridHelper.countSpan(getResources().getDisplayMetrics(),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_thumbnail_size),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_spacing));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanInfo.getCount()));
        recyclerView.addItemDecoration(new MediaGridInset(spanInfo));
        RecyclerViewHelper.disableAnimation(recyclerView);

        // Album thumbnails are drawn at 85% of the cell size, truncated to int: a 201 px cell
        // gives 170.85, so 170 px.
        albumsAdapter = new AlbumsAdapter(getResources(),
                (int) (spanInfo.getSize() * 0.85f), albumsItemsClickListener);
        recyclerView.setAdapter(albumsAdapter);

        // Runs before bindView in onViewCreated, so the presenter gets the activity first and its
        // view second.
        presenter.onCreate(getActivity());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.bindView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Tied to the view's lifetime rather than the fragment's, so a recreated view gets a fresh
        // presenter.onCreate and a matching onDestroy.
        presenter.onDestroy();
    }

    @Override
    public void swapCursor(Cursor cursor) {
        albumsAdapter.swapCursor(cursor);
    }

    @Override
    public void resetMedia() {
        // Clearing works by handing the adapter a null cursor through the same path that delivers
        // new data.
        swapCursor(null);
    }
}
