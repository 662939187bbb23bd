/*
 * Shows the device's picture albums in a three-column grid and reports the album the user taps to
 * the host activity. Dagger fills the presenter field in onCreate. Once the view exists,
 * onViewCreated binds the fragment to the presenter and asks it for albums, and the presenter
 * answers through showLoading, showError and setAlbums. A tap on a grid cell is mapped from the
 * clicked child view to its adapter position and passed to the host through the listener
 * interface. On teardown the presenter is unbound before ButterKnife clears the view fields.
 */
package de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.DaggerGalleryAlbumComponent;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.model.Album;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.presenter.GalleryAlbumPresenter;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.GalleryAlbumView;
import de.teldetec.kleinanzeigen.multipicturechooser.presentation.view.adapter.AlbumAdapter;
import de.teldetec.kleinanzeigen.ui.itemdecorator.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GalleryAlbumFragment extends Fragment implements GalleryAlbumView {

    public static final String TAG = GalleryAlbumFragment.class.getSimpleName();

    /**
     * The host activity must implement this, because onAttach casts its context to this type.
     */
    public interface GalleryAlbumFragmentListener {
        void onAlbumSelected(Album album);
    }

    @Inject GalleryAlbumPresenter presenter;

    @BindView(R.id.recycler_view)   RecyclerView recyclerView;
    @BindView(R.id.progress_bar)    ProgressBar progressBar;

    private AlbumAdapter adapter;
    private GalleryAlbumFragmentListener listener;
    private Unbinder unbinder;

    /**
     * Uses GalleryPictureChooserFragment's key constants, so the two counts are stored under the
     * same names the picture fragment reads.
     */
    public static GalleryAlbumFragment newInstance(int chosenPicCount, int maxPicCount, boolean multiPickEnabled) {

        Bundle args = new Bundle();
        args.putInt(GalleryPictureChooserFragment.KEY_CHOSEN_PIC_COUNT, chosenPicCount);
        args.putInt(GalleryPictureChooserFragment.KEY_MAX_PIC_COUNT, maxPicCount);
        args.putBoolean(GalleryPictureChooserFragment.KEY_MULTI_PICK_ENABLED, multiPickEnabled);
        GalleryAlbumFragment fragment = new GalleryAlbumFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public GalleryAlbumFragment() {
        // mandatory
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement GalleryAlbumFragmentListener;
        // the stored listener receives every album tap.
        listener = (GalleryAlbumFragmentListener) context;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the component on top of the application component and sets the @Inject presenter
        // field, which onViewCreated needs to be non-null.
        DaggerGalleryAlbumComponent.builder()
                .applicationComponent(ComponentInstance.getComponent())
                .build()
                .inject(this);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_album, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Three columns, the same span count given to GridSpacingItemDecoration below; change both
        // together or the spacing no longer matches the columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // The adapter starts with an empty list; albums reach it only later, through setAlbums.
        adapter = new AlbumAdapter(new ArrayList<Album>(0), new OnItemClickListener());


        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // getDimension returns pixels as a float and the cast truncates, so 7.5 px becomes 7.
        int spacing = (int) getResources().getDimension(R.dimen.multi_chooser_image_margin);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));

        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view is bound before loading starts, so the presenter has a view to call back into.
        presenter.bindView(this);
        presenter.loadAlbums();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The presenter is unbound first, while the ButterKnife fields are still set;
        // unbinder.unbind() then nulls them.
        presenter.unbindView();
        unbinder.unbind();
    }

    @Override public void showLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override public void showError() {
        Toast.makeText(getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    @Override public void setAlbums(List<Album> albums) {
        // Each new view gets a fresh, empty adapter in onCreateView, so albums must be delivered
        // again after the view is re-created.
        adapter.addAll(albums);
    }

    private class OnItemClickListener implements View.OnClickListener {

        @Override public void onClick(View child) {
            // The child's adapter position indexes adapter.getItems() to find the tapped album.
            int position = recyclerView.getChildAdapterPosition(child);
            listener.onAlbumSelected(adapter.getItems().get(position));
        }
    }
}
