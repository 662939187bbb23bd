/*
 * Lists autopush frequency choices from StyleConfig entries in a RecyclerView, one inflated row
 * per entry, with the radio button checked only on the row at selectedPosition. onCreateViewHolder
 * hands every new holder the same listener object, and onBindViewHolder fills the holder's bound
 * views directly from the entry's fields. The last row hides its divider line. The list is kept as
 * given, so getItemCount follows its size.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

import h0.f_2;

import java.util.ArrayList;
import java.util.List;

import app.model.struct.StyleConfig;

import listener.AutopushFrequencySelector;

public final class AutopushFrequencyAdapter extends RecyclerView.Adapter {
    public final List<StyleConfig> items;
    /**
     * Index of the checked row. It starts at the first entry, which the constructor guarantees
     * exists.
     */
    public int selectedPosition = 0;
    /**
     * One selector instance, created with this adapter, is passed to every view holder as its
     * click listener.
     */
    public final AutopushFrequencySelector listener = new AutopushFrequencySelector(this);

    public AutopushFrequencyAdapter(ArrayList<StyleConfig> data) {
        // Null or empty data is rejected, so position 0, the initial selectedPosition, always
        // names a real entry.
        if (data == null || data.size() == 0) {
            throw new IllegalArgumentException("Data must not be null and size must be greater 0.");
        }

        this.items = data;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_advertise_autopush_frequency, parent, false);
        return new AutopushFrequencyViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final StyleConfig styleConfig = items.get(position);
        final boolean isSelected = position == selectedPosition;
        final boolean isLastItem = position == items.size() - 1;
        final Context context = holder.itemView.getContext();
        final AutopushFrequencyViewHolder viewHolder = (AutopushFrequencyViewHolder) holder;
        // The radio button's label is the entry's order number as text; for example, order 3 shows
        // "3".
        viewHolder.radioButton.setText(String.valueOf(styleConfig.order));
        viewHolder.radioButton.setTypeface(f_2.b(context, R.font.roboto_medium));
        viewHolder.tvTitle.setText(styleConfig.unit);
        if (styleConfig.format != null) {
            viewHolder.tvType.setText(styleConfig.format);
            viewHolder.tvType.setVisibility(View.VISIBLE);
            // minValue is looked up in STYLE_MAP, and an absent key falls back to 0, which loads
            // R.font.roboto_regular. Mapped values 1 and 2 load medium and bold. Any other mapped
            // value reaches default and leaves tvType's current typeface as it is.
            int key = StyleConfig.STYLE_MAP.containsKey(styleConfig.minValue) ? StyleConfig.STYLE_MAP.get(styleConfig.minValue) : 0;
            switch (key) {
                case 0:
                    viewHolder.tvType.setTypeface(f_2.b(context, R.font.roboto_regular));
                    break;
                case 1:
                    viewHolder.tvType.setTypeface(f_2.b(context, R.font.roboto_medium));
                    break;
                case 2:
                    viewHolder.tvType.setTypeface(f_2.b(context, R.font.roboto_bold));
                    break;
                default:
                    break;
            }
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the row layout.
            viewHolder.tvType.setVisibility(View.INVISIBLE);
        }
        // Only whether maxValue is null matters here: any non-null value shows the badge.
        if (styleConfig.maxValue != null) {
            viewHolder.ivBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivBadge.setVisibility(View.INVISIBLE);
        }
        // hide divider line at the end of list
        viewHolder.line.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
        // The checked state is set on every bind, so a recycled holder loses an earlier checked
        // state when its new position is not selectedPosition.
        viewHolder.radioButton.setChecked(isSelected);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
