/*
 * Drives drag-only reordering for a RecyclerView: items can be dragged in all four directions and
 * swiping is off. While a drag runs, it keeps the cell rect and adapter position of the current
 * drop target and of the previous one, and onChildDraw asks the ItemTouchHelperDrawable to paint a
 * background for each. Moves, drop checks, drag start and drag end are forwarded to the
 * ItemTouchHelperAdapter. getMovementFlags caches the RecyclerView's top offset that
 * onSelectedChanged and onMove use to convert rects, and clearView resets both positions so
 * nothing is drawn after a drop.
 */
package de.teldetec.kleinanzeigen.util.ui.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link ItemTouchHelper.Callback} which uses a {@link
 * ItemTouchHelperAdapter} to notify the adapter of relevant callbacks.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
  private final ItemTouchHelperAdapter adapter;
  private final ItemTouchHelperDrawable drawable;
  private final Rect oldRect;
  private final Rect currentRect;
  private final Rect topOffsetRect;
  private boolean isLongPressDragEnabled;
  /**
   * Top of the RecyclerView's global visible rect, cached by getMovementFlags.
   */
  private int recycleViewOffset;
  /**
   * NO_POSITION in either position field means no background is drawn for that slot.
   */
  private int currentPosition;
  private int oldPosition;

  public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter, ItemTouchHelperDrawable drawable,
                                 boolean isLongPressDragEnabled) {
    this.adapter = adapter;
    this.drawable = drawable;
    this.isLongPressDragEnabled = isLongPressDragEnabled;
    this.topOffsetRect = new Rect();
    this.currentRect = new Rect();
    this.oldRect = new Rect();

    currentPosition = RecyclerView.NO_POSITION;
    oldPosition = RecyclerView.NO_POSITION;
  }

  @Override
  public boolean isLongPressDragEnabled() {
    return isLongPressDragEnabled;
  }

  @Override
  public boolean isItemViewSwipeEnabled() {
    return false;
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView,
      RecyclerView.ViewHolder viewHolder) {
    // ItemTouchHelper queries these flags before a drag starts, so the offset is ready when
    // onSelectedChanged and onMove convert rects.
    recyclerView.getGlobalVisibleRect(topOffsetRect);
    recycleViewOffset = topOffsetRect.top;

    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    final int swipeFlags = 0;
    return makeMovementFlags(dragFlags, swipeFlags);
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
                          float dY, int actionState, boolean isCurrentlyActive) {
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

    // The backgrounds are drawn after super has positioned the dragged child, current target first
    // and previous target second.
    if (currentPosition != RecyclerView.NO_POSITION) {
      drawable.drawBackground(c, currentRect, currentPosition);
    }

    if (oldPosition != RecyclerView.NO_POSITION) {
      drawable.drawBackground(c, oldRect, oldPosition);
    }
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
      RecyclerView.ViewHolder target) {
    // The current target moves into the old slot before the new target is measured, so the last
    // two targets stay highlighted.
    oldRect.set(currentRect);
    oldPosition = currentPosition;

    target.itemView.getGlobalVisibleRect(currentRect);

    // Shrinks the cell by 1 px on each side and shifts it up by the cached offset. Example: global
    // top 300, bottom 400 and offset 100 give top 201 and bottom 299. Only the vertical axis is
    // offset.
    currentRect.left = currentRect.left + 1;
    currentRect.right = currentRect.right - 1;

    currentRect.top = currentRect.top - (recycleViewOffset - 1);
    currentRect.bottom = currentRect.bottom - (recycleViewOffset + 1);

    currentPosition = target.getAdapterPosition();

    // The adapter's return value is ignored; returning true tells ItemTouchHelper the move was
    // performed.
    adapter.onItemMove(viewHolder.getAdapterPosition(), currentPosition);

    return true;
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    // Swiping is disabled.
  }

  @Override
  public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                             RecyclerView.ViewHolder target) {

    // Only the candidate target holder is passed on, not the dragged one.
    return adapter.canDropOver(target);
  }

  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    // Other states, including idle with a null holder at drop, change nothing here; the end of a
    // drag is handled in clearView.
    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
      // Currently a drag is running. Instantly set the active highlighted rect.
      if (viewHolder != null) {
        currentPosition = viewHolder.getAdapterPosition();
        // A new drag empties the old slot, so only the picked-up cell is highlighted.
        oldPosition = RecyclerView.NO_POSITION;

        viewHolder.itemView.getGlobalVisibleRect(currentRect);

        currentRect.left = currentRect.left + 1;
        currentRect.right = currentRect.right - 1;

        currentRect.top = currentRect.top - (recycleViewOffset - 1);
        currentRect.bottom = currentRect.bottom - (recycleViewOffset + 1);

        adapter.onStartDrag(viewHolder);
      }
    }
  }

  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    currentPosition = RecyclerView.NO_POSITION;
    oldPosition = RecyclerView.NO_POSITION;

    adapter.onFinishDrag(viewHolder);
  }
}
