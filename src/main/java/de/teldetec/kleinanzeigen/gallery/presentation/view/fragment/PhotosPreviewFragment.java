/*
 * Shows the chosen photos as a grid that can be reordered by dragging, with an optional add
 * button. The host supplies the items, the maximum count and the click listener. The adapter
 * receives both the presenter and this fragment, and the presenter is bound and started with the
 * same items at the end of onCreateView. Delete and edit requests go from the fragment to the
 * presenter, while the adapter itself changes in deletePreview and replacePreview.
 * getPreviewResults lets the host read the current list back from the adapter.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.gallery.presentation.DaggerGalleryComponent;
import de.teldetec.kleinanzeigen.gallery.presentation.presenter.PhotosPreviewFragmentPresenter;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PhotosPreviewFragmentView;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewDataListener;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewDataSource;
import de.teldetec.kleinanzeigen.gallery.presentation.view.PreviewResultsSource;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.MediaGridInset;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.PhotosPreviewAdapter;
import de.teldetec.kleinanzeigen.gallery.presentation.view.adapter.PhotosPreviewTouchHelperDrawable;
import de.teldetec.kleinanzeigen.util.ui.MediaGridHelper;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.ItemTouchHelperCallback;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.ItemTouchStartDragListener;
import de.teldetec.kleinanzeigen.util.ui.recyclerview.RecyclerViewHelper;

import java.util.List;

import javax.inject.Inject;

public class PhotosPreviewFragment extends Fragment implements PhotosPreviewFragmentView, ItemTouchStartDragListener, PreviewResultsSource {

    public static final String TAG = "PhotosPreviewFragment";

    /**
     * Read by isShowAddButton and set only through newInstance.
     */
    private final static String KEY_SHOW_ADD = "isShowAdd";

    @Inject
    PhotosPreviewFragmentPresenter presenter;
    private PhotosPreviewAdapter previewAdapter;
    /**
     * Created in onCreateView and used by onStartDrag, so a drag can only start once the view
     * exists.
     */
    private ItemTouchHelper itemTouchHelper;
    private PreviewDataSource previewDataSource;
    private PreviewDataListener previewDataListener;

    public static PhotosPreviewFragment newInstance(boolean isShowAdd) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_ADD, isShowAdd);
        PhotosPreviewFragment fragment = new PhotosPreviewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement both interfaces, otherwise the cast throws ClassCastException.
        previewDataSource = (PreviewDataSource) context;
        previewDataListener = (PreviewDataListener) context;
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
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        MediaGridHelper.SpanInfo spanInfo = MediaGridHelper.countSpan(getResources().getDisplayMetrics(),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_thumbnail_size),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_spacing));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanInfo.getCount()));
        recyclerView.addItemDecoration(new MediaGridInset(spanInfo));
        RecyclerViewHelper.disableAnimation(recyclerView);

        // Cells use the full span size here, unlike the 85% used in the album grids. The same host
        // item list is given to the presenter further down.
        previewAdapter = new PhotosPreviewAdapter(previewDataSource.getPreviewItems(),
                getResources(), isShowAddButton(), spanInfo.getSize(), presenter, this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(previewAdapter);

        // The callback is built over the adapter, so drag gestures handled by itemTouchHelper act
        // on the same adapter whose data getPreviewResults returns.
        ItemTouchHelperCallback cb = new ItemTouchHelperCallback(previewAdapter,
                new PhotosPreviewTouchHelperDrawable(getResources()), false);
        itemTouchHelper = new ItemTouchHelper(cb);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Binds the view before onCreate, so calls the presenter makes back, such as
        // setPossibleAddMoreMedia, reach an adapter that already exists.
        presenter.bindView(this);
        presenter.onCreate(previewDataSource.getPreviewItems(), previewDataSource.getMaxPicCount());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Tied to the view's lifetime, matching the presenter.onCreate call made in onCreateView.
        presenter.onDestroy();
    }

    @Override
    public void setPossibleAddMoreMedia(boolean possibleAddMore) {
        // The flag is stored in the adapter, which owns the add-more state.
        previewAdapter.setPossibleAddMore(possibleAddMore);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Starts a drag for the given holder through the helper attached in onCreateView. The
        // adapter holds this fragment as its listener.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public List<Uri> getPreviewResults() {
        // Returns the list the adapter holds, so its order reflects the drags and deletions made
        // so far.
        return previewAdapter.getData();
    }

    @Override
    public void notifyMediaViewClick(Uri uri) {
        // This method and the two after it forward their events to the host unchanged, and the
        // fragment keeps no state of its own for them.
        previewDataListener.onMediaViewClick(uri);
    }

    @Override
    public void notifyOnMediaArrange() {
        previewDataListener.onMediaArrange();
    }

    @Override
    public void notifyOnAddMoreMediaClick() {
        previewDataListener.onAddMoreMediaClick();
    }

    @Override
    public void onDeletePreview(Uri uri) {
        // The request goes to the presenter instead of the adapter. The adapter itself changes
        // only when deletePreview is called.
        presenter.onDeletePreview(uri);
    }

    @Override
    public void onEditPreview(Uri oldUri, Uri newUri) {
        // Like deletion, an edit is decided by the presenter, and the adapter is updated through
        // replacePreview.
        presenter.onEditPreview(oldUri, newUri);
    }

    @Override
    public void deletePreview(Uri uri) {
        previewAdapter.delete(uri);
    }

    @Override
    public void replacePreview(Uri oldUri, Uri newUri) {
        previewAdapter.replace(oldUri, newUri);
    }

    private boolean isShowAddButton() {
        // Returns false both when there are no arguments and when the key is missing, since
        // getBoolean defaults to false.
        return getArguments() != null && getArguments().getBoolean(KEY_SHOW_ADD);
    }
}
