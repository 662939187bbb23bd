/*
 * Shows a non-empty list of upsell options as grid items with one selected item, picking the item
 * layout from the column count given at construction. The adapter is itself the click listener of
 * every view holder: a click stores the position, rebinds all items, then forwards to an optional
 * outside listener set through setOnItemClickListener. The selected position can be written to and
 * read back from a Bundle so it survives recreation. Restoring only sets the field and does not
 * notify, so it shows on the next bind and should run before the list is displayed.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;

import java.util.List;

public class UpsellOptionsAdapter extends RecyclerView.Adapter<UpsellOptionViewHolder>
        implements UpsellOptionViewHolder.OnItemClickListener {

    private static final String TAG = "UpsellOptionsAdapter";
    /**
     * The key is the tag followed by "selectedPosition", so it reads
     * "UpsellOptionsAdapterselectedPosition".
     */
    private static final String KEY_SELECTED_POSITION = TAG + "selectedPosition";

    private List<UpsellModel> data;
    private int columnCount;
    private int selectedPosition;

    private UpsellOptionViewHolder.OnItemClickListener onItemClickListener;


    public UpsellOptionsAdapter(@NonNull List<UpsellModel> data, int columnCount) {
        if (data == null || data.size() == 0) {
            throw new IllegalArgumentException("Data must not be empty.");
        }
        // The column count only chooses the layout in onCreateViewHolder; the grid's real span
        // count is set elsewhere.
        if (columnCount < 1) {
            throw new IllegalArgumentException("Column count must be equal or greater 1.");
        }
        this.data = data;
        this.columnCount = columnCount;
        this.selectedPosition = 0;
    }


    /** Save the selected position. */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(KEY_SELECTED_POSITION, selectedPosition);
    }

    /** Restore the selected position. */
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without a saved value selects the
        // first item.
        selectedPosition = savedInstanceState.getInt(KEY_SELECTED_POSITION);
    }

    @Override
    public UpsellOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;


        // A single column reuses the 2-column layout but forces the item width to half of the
        // parent's measured width, e.g. a 1080 px parent gives 540 px items.
        if (columnCount == 1) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_upsell_option_2col, parent, false);

            // Overwrite the 2 column size.
            int newWidth = parent.getMeasuredWidth() / 2;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = newWidth;
            itemView.setLayoutParams(layoutParams);

        } else if (columnCount <= 2) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_upsell_option_2col, parent, false);

        } else if (columnCount <= 3) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_upsell_option_3col, parent, false);

        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item_upsell_option_4col, parent, false);
        }

        return new UpsellOptionViewHolder(itemView, this);
    }

    @Override
    public void onBindViewHolder(UpsellOptionViewHolder holder, int position) {
        holder.bind(data.get(position), selectedPosition == position);
    }

    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onItemClicked(UpsellModel data, int position) {
        // The selection is updated before the outside listener runs, so a listener calling
        // getSelectedItem already gets the clicked option.
        selectedPosition = position;
        notifyDataSetChanged();

        if (onItemClickListener != null) {
            onItemClickListener.onItemClicked(data, position);
        }
    }

    public UpsellModel getSelectedItem() {
        return data.get(selectedPosition);
    }


    public void setOnItemClickListener(UpsellOptionViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
