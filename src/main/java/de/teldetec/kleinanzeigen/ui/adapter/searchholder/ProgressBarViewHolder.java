package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

/**
 Contains a very simple ProgressBar. All ItemDecorations are hidden on the current viewholder.
 */
public class ProgressBarViewHolder extends RecyclerView.ViewHolder implements IHideDecoration {

    /**
     * Holds no state; the layout is a bare progress row.
     */
    public ProgressBarViewHolder(View itemView) {
        super(itemView);
    }

    public static int getLayoutResource() {
        return R.layout.list_progress_bar;
    }

    @Override
    public boolean isHideDecoration() {
        return true;
    }
}
