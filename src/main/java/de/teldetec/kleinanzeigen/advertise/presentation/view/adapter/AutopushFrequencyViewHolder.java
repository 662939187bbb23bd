package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import advertise.ui.AutopushFrequencyClickListener;

import listener.AutopushFrequencySelector;

/**
 * Row of the autopush frequency list; the bound fields are assigned by
 * AutopushFrequencyViewHolder_ViewBinding and set back to null on unbind.
 */
public class AutopushFrequencyViewHolder extends RecyclerView.ViewHolder {
    @BindView
    RadioButton radioButton;
    @BindView
    TextView tvTitle;
    @BindView
    TextView tvType;
    @BindView
    ImageView ivBadge;
    @BindView
    View line;
    public static final int DEFAULT_INDEX = 0;

    public interface AutopushFrequencyListener {
    }

    public AutopushFrequencyViewHolder(View itemView, AutopushFrequencySelector listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The whole row takes the click, not only the radio button.
        itemView.setOnClickListener(new AutopushFrequencyClickListener(this, listener));
    }

}
