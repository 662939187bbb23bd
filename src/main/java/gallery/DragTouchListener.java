/*
 * Touch listener on a preview row. On each touch down it records where the helper's current view
 * sits on screen, then starts a drag of this row through the fragment's ItemTouchHelper. It
 * requires holder.viewModel to be a MediaSelectFragment and the value read into selected to be a
 * DragViewHolder; either cast throws otherwise.
 */
package gallery;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.ui.gallery.MediaSelectFragment;
import gallerydrag.DragViewHolder;

import java.util.WeakHashMap;

import r0.k0_2;
import r0.z0_2;

/**
 * Starts dragging the preview row on touch down.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final PreviewViewHolder holder;

    public DragTouchListener(PreviewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PreviewViewHolder holder = this.holder;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ItemTouchHelper touchHelper = ((MediaSelectFragment) holder.viewModel).touchHelper;
            ItemTouchHelper.Callback selected = touchHelper.k;
            View selectedView = touchHelper.o;

            DragViewHolder tyrionLannister = (DragViewHolder) selected;
            Rect mCurView = tyrionLannister.dragBounds;
            selectedView.getGlobalVisibleRect(mCurView);
            tyrionLannister.dragTop = mCurView.top;

            WeakHashMap<View, z0_2> animators = k0_2.a;
            k0_2.e_2.d(selectedView);

            // The drag starts only when this row's parent is the same view as selectedView;
            // otherwise it just logs.
            if (holder.itemView.getParent() != touchHelper.o) {
                Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                VelocityTracker mVelocityTracker = touchHelper.q;
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                }
                // The old tracker is recycled to the pool and a fresh one is taken, so velocity is
                // measured from this touch only.
                touchHelper.q = VelocityTracker.obtain();
                touchHelper.f = 0f;
                touchHelper.g = 0f;
                touchHelper.o(holder, 2);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }
}
