/*
 * Shows the media of one album as a selectable grid backed by a Cursor. newInstance stores the
 * album id and any extra media in the arguments. onAttach takes the host as click listener and
 * selection source, and onCreate injects the presenter. onCreateView builds the grid, preloads the
 * host's current selection into the adapter, binds the view and then starts the presenter with the
 * arguments. Selection calls from the host go straight to the adapter, and onDestroyView stops the
 * presenter.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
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
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.MediaPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.view.GalleryItemsClickListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaReset;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaSelector;
import de.teldetec.kleinanzeigen.gallery.presentation.view.MediaView;
import de.teldetec.kleinanzeigen.gallery.presentation.view.SelectionDataSource;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.AlbumMediaAdapter;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.MediaGridInset;
import de.teldetec.kleinanzeigen.util.ui.MediaGridHelper;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.RecyclerViewHelper;

import java.util.ArrayList;

import javax.inject.Inject;

public class MediaFragment extends Fragment implements MediaView, MediaSelector, MediaReset {

    public static final String TAG = "MediaFragment";

    private static final String KEY_ALBUM_ID = "albumId";
    private static final String KEY_ADDITIONAL_MEDIAS = "additionalMedias";

    @Inject
    MediaPresenter presenter;
    private RecyclerView recyclerView;
    private AlbumMediaAdapter albumMediaAdapter;
    private GalleryItemsClickListener galleryItemsClickListener;
    private SelectionDataSource selectionDataSource;
    private MediaGridHelper.SpanInfo spanInfo;

    /**
     * albumId is stored even when it is null, but the list is stored only when it is non-null.
     * onCreateView reads a missing list key back as null, so both cases look the same there.
     */
    public static MediaFragment newInstance(String albumId, ArrayList<String> additionalMedias) {
        Bundle args = new Bundle();
        args.putString(KEY_ALBUM_ID, albumId);
        if (additionalMedias != null) args.putStringArrayList(KEY_ADDITIONAL_MEDIAS, additionalMedias);
        MediaFragment fragment = new MediaFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both casts apply to the same host, which must implement both interfaces or onAttach
        // throws ClassCastException.
        galleryItemsClickListener = (GalleryItemsClickListener) context;
        selectionDataSource = (SelectionDataSource) context;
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

        spanInfo = MediaGridHelper.countSpan(getResources().getDisplayMetrics(),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_thumbnail_size),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_spacing));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanInfo.getCount()));
        recyclerView.addItemDecoration(new MediaGridInset(spanInfo));
        RecyclerViewHelper.disableAnimation(recyclerView);

        // Uses the same 85% thumbnail scaling as the albums grid: a 160 px cell gives 136 px.
        albumMediaAdapter = new AlbumMediaAdapter(getResources(),
                (int) (spanInfo.getSize() * 0.85f), galleryItemsClickListener);
        // The selection is given to the adapter before it is attached, so the adapter holds it
        // before its first bind, including after the view is recreated.
        albumMediaAdapter.updateSelection(selectionDataSource.getSelectionItems());
        recyclerView.setAdapter(albumMediaAdapter);

        // Binds the view before onCreate, so any call the presenter makes back during start-up
        // reaches a fully built adapter.
        presenter.bindView(this);
        // Both values stay null when the fragment has no arguments, for example when it was
        // created without newInstance.
        String albumId = null;
        ArrayList<String> additionMedia = null;
        if (getArguments() != null) {
            albumId = getArguments().getString(KEY_ALBUM_ID);
            additionMedia = getArguments().getStringArrayList(KEY_ADDITIONAL_MEDIAS);
        }
        presenter.onCreate(getActivity(), albumId, additionMedia);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Tied to the view's lifetime, matching the presenter.onCreate call made in onCreateView.
        presenter.onDestroy();
    }

    /**
     * The position and the Uri are passed through unchanged, and the adapter decides how to mark
     * the item.
     */
    @Override
    public void selectPhoto(int position, Uri uri) {
        albumMediaAdapter.selectPhoto(position, uri);
    }

    @Override
    public void unselectPhoto(int position, Uri uri) {
        albumMediaAdapter.unselectPhoto(position, uri);
    }

    @Override
    public void resetMedia() {
        swapCursor(null);
    }

    /**
     * This overload takes no position, for callers that only know the Uri.
     */
    @Override
    public void unselectPhoto(Uri uri) {
        albumMediaAdapter.unselectPhoto(uri);
    }

    /**
     * Supplies the cursor for the grid, and resetMedia calls it with null.
     */
    @Override
    public void swapCursor(Cursor cursor) {
        albumMediaAdapter.swapCursor(cursor);
    }
}
