/*
 * Holds one upsell option cell's views, bound by ButterKnife, and fills them from an UpsellModel.
 * The headline and description are set as text, and the selection indicator is visible only when
 * selected. A click on the cell calls the listener given to the constructor with the model and the
 * holder's adapter position.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;

public class UpsellOptionViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItemClicked(UpsellModel upsell, int position);
    }

    @BindView(R.id.headline)
    TextView tvHeadline;
    @BindView(R.id.description)
    TextView tvDescription;
    @BindView(R.id.selection_indicator)
    View vwSelectionIndicator;

    /**
     * Read only when a click handler installed by bind fires.
     */
    public final OnItemClickListener listener;

    public UpsellOptionViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Kept on the holder; UpsellOptionsAdapter passes itself here.
        this.listener = listener;
    }

    /**
     * Shows the option's texts, marks it when selected, and reports a click with the holder's
     * current position.
     */
    public void bind(UpsellModel upsell, boolean selected) {
        tvHeadline.setText(upsell.getHeadline());
        tvDescription.setText(upsell.getDescription());
        vwSelectionIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // The lambda captures upsell, so a reused holder reports the model from its latest bind,
        // together with its position at click time.
        itemView.setOnClickListener(v -> listener.onItemClicked(upsell, getAdapterPosition()));
    }

}
