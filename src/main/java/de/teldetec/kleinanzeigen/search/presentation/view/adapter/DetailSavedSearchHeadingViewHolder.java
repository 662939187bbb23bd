/*
 * Heading row for saved searches: it binds one text view and sets its text once at construction.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

class DetailSavedSearchHeadingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_detail_quick_search_heading_text)
    TextView textView;

    public DetailSavedSearchHeadingViewHolder(View view, String text) {
        super(view);
        ButterKnife.bind(this, view);
        // Set only here, so a reused holder keeps its first heading.
        textView.setText(text);
    }

}
