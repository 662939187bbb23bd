/*
 * Holds the views of one autopush frequency row, bound by ButterKnife from the item view. A click
 * on the row is reported through OnItemClickListener with the holder's adapter position at the
 * moment of the click. bind fills the row from an AutopushFrequencyModel: pushes per day go on the
 * radio button and their description into the title. It adds an optional label in one of three
 * weights and an optional badge, hides the divider on the last row and sets the checked state.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;

public class AutopushFrequencyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.radiobutton)
    RadioButton radioButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_badge)
    ImageView ivBadge;
    @BindView(R.id.line)
    View line;
    public static final int DEFAULT_INDEX = 0;

    public interface OnItemClickListener {
        void onItemClick(View view, int adapterPosition);
    }

    /**
     * The listener is captured by the click lambda and is called there without a null check, so it
     * must not be null.
     */
    public AutopushFrequencyViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        // Fills the @BindView fields through the generated _ViewBinding class. They stay null
        // until this runs, so it comes before anything that touches the views.
        ButterKnife.bind(this, itemView);

        // getAdapterPosition is read when the click happens, not at construction, so the reported
        // position follows the holder after items move or the holder is reused.
        itemView.setOnClickListener(view -> listener.onItemClick(view, getAdapterPosition()));
    }

    public void bind(AutopushFrequencyModel item, boolean isSelected, boolean isLastItem) {
        final Context context = itemView.getContext();
        radioButton.setText(String.valueOf(item.getPushesPerDay()));
        radioButton.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
        tvTitle.setText(item.getPushesPerDayDesc());
        if (item.getAdditionalLabel() != null) {
            tvType.setText(item.getAdditionalLabel());
            tvType.setVisibility(View.VISIBLE);
            // An unknown label style gives the regular font.
            switch (item.getAdditionalLabelStyleInt()) {
                case AutopushFrequencyModel.LABEL_STYLE_1:
                    tvType.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
                    break;
                case AutopushFrequencyModel.LABEL_STYLE_2:
                    tvType.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_medium));
                    break;
                case AutopushFrequencyModel.LABEL_STYLE_3:
                    tvType.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_bold));
                    break;
                // Any other style value leaves tvType with the typeface it already has.
                default:
                    break;
            }
        } else {
            // The label is hidden without clearing its text, so its old text remains but is not
            // shown.
            tvType.setVisibility(View.INVISIBLE);
        }
        // The badge slot keeps its space when no badge is set.
        ivBadge.setVisibility(item.getBadge() != null ? View.VISIBLE : View.INVISIBLE);
        // hide divider line at the end of list
        line.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
        radioButton.setChecked(isSelected);
    }

}
