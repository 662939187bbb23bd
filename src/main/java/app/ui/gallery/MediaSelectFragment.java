/*
 * Lays out the host's Uri list in a grid and attaches an ItemTouchHelper built on an
 * ItemTouchCallback over the adapter. onCreateView sizes the grid the same way as the other
 * gallery fragments. It then binds the helper to the RecyclerView and registers this fragment as
 * the PreviewState presenter's view, together with the host's item limit. removeUri and replaceUri
 * edit the adapter's list in place by way of presenter.view. updateAddVisibility keeps the
 * adapter's showPreview flag matched to whether the list is below that limit. The host activity
 * must implement both ItemSource and MediaCallbacks.
 */
package app.ui.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ui.callbacks.ItemSource;
import ui.callbacks.MediaCallbacks;
import callbacks.PreviewView;
import ui.callbacks.UriListHost;

import de.teldetec.kleinanzeigen.R;

import app.gallery.GalleryPaints;
import app.gallery.GridSpacingDecoration;
import app.gallery.PreviewGalleryAdapter;

import grid.GridCalculator;

import app.core.ComponentHolder;

import java.util.ArrayList;
import java.util.List;

import app.gallery.loader.PreviewState;

import recycler.ItemTouchCallback;
import recycler.RecyclerViewHelper;
import recycler.StartDragListener;

/**
 * A RecyclerView based grid of the selected media
 */
public class MediaSelectFragment extends Fragment implements PreviewView, StartDragListener, UriListHost {


    public static final int DEFAULT_ID = 0;
    /**
     * Its view is this fragment between onCreateView and onDestroyView; removeUri and replaceUri
     * reach the adapter through that view, so they only work inside this window.
     */
    public PreviewState presenter;
    /**
     * The host activity, cast in onAttach; it supplies both the initial Uri list and the item
     * limit.
     */
    public ItemSource selectionListener;
    /**
     * Its items list is the one that getUris returns and that removeUri and replaceUri edit; its
     * showPreview flag is set only through updateAddVisibility.
     */
    public PreviewGalleryAdapter adapter;
    public ItemTouchHelper touchHelper;
    public MediaCallbacks pickerListener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Each of these two casts throws ClassCastException unless the host implements the
        // matching interface.
        selectionListener = (ItemSource) context;
        pickerListener = (MediaCallbacks) context;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dereferences the shared component, so a null instance or a null component throws here,
        // before the presenter exists.
        ComponentHolder.instance.component.getClass();
        presenter = new PreviewState();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        final GridCalculator.Spec gridConfig = GridCalculator.calculate(getResources().getDisplayMetrics(),
            getResources().getDimensionPixelSize(R.dimen.gallery_grid_thumbnail_size), getResources().getDimensionPixelSize(R.dimen.gallery_grid_spacing));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridConfig.spanCount));
        recyclerView.h(new GridSpacingDecoration(gridConfig));
        RecyclerViewHelper.setUp(recyclerView);

        ArrayList<Uri> items = selectionListener.getItems();
        // isShowAdd counts as false when the fragment has no arguments.
        adapter = new PreviewGalleryAdapter(
            items,
            getResources(),
            getArguments() != null && getArguments().getBoolean("isShowAdd"),
            gridConfig.itemSize,
            presenter,
            this
        );
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // now add the touchhelper
        GalleryPaints paints = new GalleryPaints(getResources());
        // The callback receives the adapter and GalleryPaints built from this fragment's
        // resources.
        ItemTouchCallback swipeToDismissAndDragToReorderCallback = new ItemTouchCallback(adapter, paints);

        //Attaching it to the recyclerView:
        touchHelper = new ItemTouchHelper(swipeToDismissAndDragToReorderCallback);
        // Binding runs only when the helper is not already bound to this RecyclerView; otherwise
        // the block is skipped.
        RecyclerView attached = touchHelper.o;
        if (attached != recyclerView) {
            RecyclerView.OnItemTouchListener touchListener = touchHelper.w;
            // Undoes an existing binding: it takes the helper and its touch listener off the
            // previous RecyclerView's lists, clears the recover-animation list, and drops the
            // velocity tracker and gesture objects, so the old view keeps no reference to the
            // helper.
            if (attached != null) {
                // detach from the previous recycler view first
                attached.Z(touchHelper);
                RecyclerView previous = touchHelper.o;
                previous.F.remove(touchListener);
                if (previous.G == touchListener) {
                    previous.G = null;
                }
                ArrayList attachListeners = touchHelper.o.R;
                if (attachListeners != null) {
                    attachListeners.remove(touchHelper);
                }
                ArrayList recoverAnimations = touchHelper.n;
                int size = recoverAnimations.size();
                while (--size >= 0) {
                    RecyclerView.ViewHolder viewHolder = ((ItemTouchHelper.RecoverAnimation) recoverAnimations.get(0)).e;
                    touchHelper.k.a(viewHolder);
                }
                recoverAnimations.clear();
                touchHelper.t = null;
                VelocityTracker velocityTracker = touchHelper.q;
                if (velocityTracker != null) {
                    // recycle hands the tracker back to Android; the field is nulled so the
                    // recycled tracker is not touched again.
                    velocityTracker.recycle();
                    touchHelper.q = null;
                }
                ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = touchHelper.v;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    touchHelper.v = null;
                }
                if (touchHelper.u != null) {
                    touchHelper.u = null;
                }
            }
            // Records the new RecyclerView, then adds the helper and its touch listener to it and
            // creates fresh gesture objects from the new view's context.
            touchHelper.o = recyclerView;
            Resources resources = recyclerView.getResources();
            resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            ViewConfiguration.get(touchHelper.o.getContext()).getScaledTouchSlop();
            touchHelper.o.h(touchHelper);
            touchHelper.o.F.add(touchListener);
            RecyclerView current = touchHelper.o;
            // This list starts as null on a RecyclerView that never had an entry added, so it is
            // created on demand.
            if (current.R == null) {
                current.R = new ArrayList<>();
            }
            current.R.add(touchHelper);
            // Inner-class creation ties the new gesture listener to this particular helper
            // instance.
            touchHelper.v = touchHelper.new ItemTouchHelperGestureListener();
            Context context = touchHelper.o.getContext();
            touchHelper.u = new r0.k_2(context, touchHelper.v);
        }

        // From here on presenter.view is this fragment, which removeUri and replaceUri depend on.
        presenter.view = this;
        // Both the count and the limit come from the host. For example, 2 selected with a limit of
        // 5 gives 2 < 5, so updateAddVisibility(true) is called; 5 of 5 passes false.
        List<Uri> images = selectionListener.getItems();
        int limit = selectionListener.getItemCount();
        // removeUri later compares the adapter's list size against this same limit.
        presenter.maxCount = limit;
        updateAddVisibility(images.size() < limit);
        return rootView;
    }

    /**
     * Stores isAdding in showPreview on every call, but notifies the adapter only when the value
     * flips. Turning it on passes items.size(), the index just past the last Uri, to f; turning it
     * off calls d.
     */
    public final void updateAddVisibility(final boolean isAdding) {
        boolean hasChanged = isAdding != adapter.showPreview;
        adapter.showPreview = isAdding;
        if (hasChanged) {
            if (isAdding) {
                adapter.f(adapter.items.size());
            } else {
                adapter.d();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, removeUri or replaceUri fail with NullPointerException, because both go
        // through the now-null presenter.view.
        presenter.view = null;
    }

    @Override
    public final List<Uri> getUris() {
        // Returns the adapter's own list object, not a copy, so callers see and can change the
        // live selection.
        return adapter.items;
    }

    @Override
    public final void removeUri(Uri toRemove) {
        // presenter.view is this fragment while the view exists, so this reaches the same adapter
        // as the field.
        PreviewGalleryAdapter previewAdapter = ((MediaSelectFragment) presenter.view).adapter;
        ArrayList<Uri> items = previewAdapter.items;
        int index = items.indexOf(toRemove);
        // An unknown Uri leaves the list untouched, but the visibility check below still runs.
        if (index != -1) {
            items.remove(index);
            previewAdapter.h(index);
            // For example, removing the first entry of [a, b] leaves [b] and calls e(0) for the
            // new first entry. Removing the only entry leaves an empty list, so e is skipped.
            if (index == 0 && items.size() != 0) {
                previewAdapter.e(index);
            }
        }
        MediaSelectFragment host = (MediaSelectFragment) presenter.view;
        // For example, with maxCount 3, going from 3 items to 2 makes 2 < 3 true, so showPreview
        // flips back to true.
        host.updateAddVisibility(host.adapter.items.size() < presenter.maxCount);
    }

    @Override
    public final void replaceUri(Uri currentUri, Uri newUri) {
        PreviewGalleryAdapter previewAdapter = ((MediaSelectFragment) presenter.view).adapter;
        ArrayList<Uri> items = previewAdapter.items;
        int index = items.indexOf(currentUri);
        // The replacement keeps its position, so only that index goes to e; an unknown currentUri
        // changes nothing.
        if (index != -1) {
            items.set(index, newUri);
            previewAdapter.e(index);
        }
    }
}
