/*
 * Heading row for the quick-search list: it binds one text view and sets its text once at
 * construction, with no click handling.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

public class DetailQuickSearchHeadingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_detail_quick_search_heading_text)
    TextView textView;

    public DetailQuickSearchHeadingViewHolder(View view, String text) {
        super(view);
        ButterKnife.bind(this, view);
        // Set only here, so a recycled holder keeps the heading it was created with.
        textView.setText(text);
    }

}
