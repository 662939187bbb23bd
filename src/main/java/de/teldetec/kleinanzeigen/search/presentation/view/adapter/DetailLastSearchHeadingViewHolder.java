/*
 * Heading row for recent searches: it binds its views, sets the heading text once in the
 * constructor, and wires the clear button to the caller's OnClearClickListener through a
 * LastSearchClearListener. Because the text is set only at construction, a recycled holder keeps
 * its first heading.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

class DetailLastSearchHeadingViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.row_detail_quick_search_heading_text)
    TextView textView;
    @BindView(R.id.row_detail_quick_search_clear_button)
    View clearButton;

    public DetailLastSearchHeadingViewHolder(View view, String text, DetailLastSearchHeadingViewHolder.OnClearClickListener onClearClickListener) {
        super(view);
        ButterKnife.bind(this, view);
        textView.setText(text);
        // The caller's listener is wrapped in a LastSearchClearListener rather than attached
        // directly to the button.
        clearButton.setOnClickListener(new LastSearchClearListener(onClearClickListener));
    }

    /**
     * The callback takes no arguments, so the holder passes no position or item to whoever handles
     * the clear.
     */
    public interface OnClearClickListener {
        void onClearClick();
    }

}
