/*
 * Displays a non-empty list of autopush frequency models in a RecyclerView where exactly one row
 * is selected. Every view holder gets the same click listener, which records the clicked position
 * and rebinds all rows. When a row is bound, it learns whether it is the selected row and whether
 * it is the last one. Selection starts at position 0, so getSelectedItem returns the first entry
 * until a click or setSelectedItem moves it.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;

import java.util.List;

public class AdvertiseAutopushFrequencyAdapter extends RecyclerView.Adapter<AutopushFrequencyViewHolder> {

    private List<AutopushFrequencyModel> data;
    /**
     * Index into data of the selected row; 0 is always valid at start because the constructor
     * rejects empty lists.
     */
    private int selectedPos = 0;


    /**
     * notifyDataSetChanged rebinds every row, so the previously selected row also loses its
     * highlight, not only the clicked one.
     */
    private AutopushFrequencyViewHolder.OnItemClickListener onItemClickListener = (view, adapterPosition) -> {
        selectedPos = adapterPosition;
        notifyDataSetChanged();
    };


    public AdvertiseAutopushFrequencyAdapter(List<AutopushFrequencyModel> data) {
        if (data == null || data.size() == 0) {
            throw new IllegalArgumentException("Data must not be null and size must be greater 0.");
        }
        this.data = data;
    }

    @Override
    public AutopushFrequencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_advertise_autopush_frequency, parent, false);
        return new AutopushFrequencyViewHolder(itemView, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(AutopushFrequencyViewHolder holder, int position) {
        // The third argument marks the last row, e.g. with 3 items only position 2 gets true.
        holder.bind(data.get(position), position == selectedPos, position == data.size() - 1);
    }

    public int getItemCount() {
        return data.size();
    }


    public AutopushFrequencyModel getSelectedItem() {
        return data.get(selectedPos);
    }
    
    
    /**
     * The position is stored without a range check and is used as is by getSelectedItem and the
     * next bind.
     */
    public void setSelectedItem(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }
}
