package de.teldetec.kleinanzeigen.util.ui.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface to notify an item ViewHolder of relevant callbacks from {@link
 * androidx.recyclerview.widget.ItemTouchHelper.Callback}.
 */
public interface ItemTouchHelperAdapter {
  /**
   * Called when an item has been dragged far enough to trigger a move. This is called every time
   * an item is shifted, and <strong>not</strong> at the end of a "drop" event.
   *
   * @param fromPosition The start position of the moved item.
   * @param toPosition   Then resolved position of the moved item.
   *
   * @see androidx.recyclerview.widget.RecyclerView.ViewHolder#getAdapterPosition()
   */
  boolean onItemMove(int fromPosition, int toPosition);

  /**
   * Called to check if can drop over at specific position.
   *
   * @param sourceViewHolder The view holder at which the currently active item is being dragged.
   */
  boolean canDropOver(RecyclerView.ViewHolder sourceViewHolder);

  /**
   * Called when the {@link RecyclerView.ViewHolder} is selected.
   *
   * @param viewHolder The new selected view holder.
   */
  void onStartDrag(RecyclerView.ViewHolder viewHolder);

  /**
   * Called when the {@link RecyclerView.ViewHolder} is cleared.
   */
  void onFinishDrag(RecyclerView.ViewHolder viewHolder);
}
