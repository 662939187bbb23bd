package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Abstract base holding the views of a search row. It only binds them and sets no content.
 */
public abstract class DetailSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView
    ImageView imageView;
    @BindView
    TextView titleText;
    @BindView
    View titleTextSpace;
    @BindView
    TextView categoryText;
    @BindView
    TextView locationText;

    public DetailSearchViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

}
