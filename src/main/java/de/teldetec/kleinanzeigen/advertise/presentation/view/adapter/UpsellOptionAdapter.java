/*
 * Shows UpsellOption entries in a RecyclerView and tracks a single selected position. Each bind
 * sets the row's headline and description, shows the selection indicator only at selectedPosition
 * and installs a click handler. A click goes to onOptionSelected, which stores the new position,
 * redraws all rows and then notifies the optional listener.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

import java.util.List;

import model.UpsellOption;


public final class UpsellOptionAdapter extends RecyclerView.Adapter {

    public interface UpsellOptionListener {
        void onOptionSelected(UpsellOption option, int optionPosition);
    }

    public final List<UpsellOption> items;
    /**
     * Starts at 0. Within this class, only onOptionSelected changes it.
     */
    public int selectedPosition;
    public UpsellOptionListener listener;

    public UpsellOptionAdapter(List<UpsellOption> items) {
        this.items = items;
        this.selectedPosition = 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.grid_item_upsell_option_2col, parent, false);
        // The holder gets no listener of its own, because clicks are wired in onBindViewHolder
        // instead.
        return new UpsellOptionViewHolder(view, null);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final UpsellOptionViewHolder viewHolder = (UpsellOptionViewHolder) holder;
        UpsellOption option = items.get(position);
        boolean isSelected = selectedPosition == position;

        // The handler is set on every bind so it captures the option now shown. The position is
        // taken from the holder at click time.
        holder.itemView.setOnClickListener(v -> onOptionSelected(option, viewHolder.getAdapterPosition()));
        viewHolder.tvHeadline.setText(option.headline);
        viewHolder.tvDescription.setText(option.description);

        if (isSelected) {
            viewHolder.vwSelectionIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vwSelectionIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void onOptionSelected(UpsellOption option, int optionPosition) {
        this.selectedPosition = optionPosition;
        // A full refresh is needed because two rows change: the previously selected row hides its
        // indicator and the new one shows it.
        notifyDataSetChanged();

        // With no listener set, the selection and redraw still happen and only the callback is
        // skipped.
        UpsellOptionListener listener = this.listener;
        if (listener != null) {
            listener.onOptionSelected(option, optionPosition);
        }
    }
}
