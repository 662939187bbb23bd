package search.autocomplete;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 	ViewHolder that wraps a single view.
 */
public final class DropdownViewHolder extends RecyclerView.ViewHolder
{
	/**
	 * Adds no behaviour; it exists because RecyclerView.ViewHolder is abstract.
	 */
	public DropdownViewHolder(final View itemView)
	{
		super(itemView);
	}
}
