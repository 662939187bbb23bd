package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.UpsellOption;

/**
 * Cell of the upsell option grid; the fields are assigned by UpsellOptionViewHolder_ViewBinding.
 */
public class UpsellOptionViewHolder extends RecyclerView.ViewHolder {

    public interface UpsellOptionListener {
        void onOptionSelected(UpsellOption option, int optionPosition);
    }

    @BindView
    TextView tvHeadline;
    @BindView
    TextView tvDescription;
    @BindView
    View vwSelectionIndicator;

    public final UpsellOptionListener listener;

    public UpsellOptionViewHolder(View itemView, UpsellOptionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Kept on the holder; UpsellOptionAdapter passes itself here.
        this.listener = listener;
    }

}
