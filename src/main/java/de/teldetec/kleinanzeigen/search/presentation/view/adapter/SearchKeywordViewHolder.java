/*
 * Holder for a keyword suggestion row with keyword text, category text and a ConstraintLayout
 * Group around the category views. It resolves a medium and a regular typeface at construction and
 * keeps them for the binding code to apply to the text.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.teldetec.kleinanzeigen.R;

import androidx.core.content.res.ResourcesCompat;

public class SearchKeywordViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_INDEX = 0;

    public final Typeface mediumTypeface;
    public final Typeface regularTypeface;

    @BindView(R.id.quick_search_keyword_parent)
    View keywordParent;
    @BindView(R.id.quick_search_keyword)
    TextView keywordText;
    @BindView(R.id.quick_search_keyword_category)
    TextView categoryText;
    /**
     * A Group sets the visibility of all the views it references at once, so the category views
     * can be shown or hidden together.
     */
    @BindView(R.id.quick_search_keyword_category_group)
    Group categoryGroup;

    public SearchKeywordViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        // The fonts are resolved once per holder rather than on each bind, but every newly created
        // holder repeats the lookup.
        mediumTypeface = ResourcesCompat.getFont(v.getContext(), R.font.roboto_medium);
        regularTypeface = ResourcesCompat.getFont(v.getContext(), R.font.roboto_regular);
    }
}
