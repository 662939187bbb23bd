package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.search.presentation.model.CategoryModel;
import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;

import java.util.ArrayList;

/**
 * Lists search suggestions and bolds the typed text where it appears inside a suggestion.
 */
public final class SearchKeywordAdapter extends RecyclerView.Adapter {
    public final ArrayList<SuggestionModel> keywords = new ArrayList<>();
    public final SearchKeywordListener listener;

    public interface SearchKeywordListener {
        void onSuggestionClicked(SuggestionModel suggestion);
    }

    public SearchKeywordAdapter(SearchKeywordListener searchKeywordListener) {
        this.listener = searchKeywordListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.keywords.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SearchKeywordViewHolder searchKeywordViewHolder = (SearchKeywordViewHolder) viewHolder;
        SuggestionModel suggestion = this.keywords.get(i);
        searchKeywordViewHolder.keywordParent.setOnClickListener(v -> listener.onSuggestionClicked(suggestion));
        SpannableString spannableString = new SpannableString(suggestion.getSuggestion());
        String trim = suggestion.getQuery().trim();
        // The match ignores case and trims the typed text. Example: suggestion "Red Bike" and typed
        // " bike " give "bike" found at 4, so characters 4 to 8 turn bold.
        int indexOf = spannableString.toString().toLowerCase().indexOf(trim.toLowerCase());
        // With no match, the query is shown without bold.
        if (indexOf != -1) {
            // 1 is Typeface.BOLD and 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new StyleSpan(1), indexOf, trim.length() + indexOf, 33);
        }
        searchKeywordViewHolder.keywordText.setText(spannableString);
        CategoryModel category = suggestion.getCategory();
        // The category row is shown only for a visible category. A highlighted one, the last chosen
        // category, uses the medium typeface.
        if (category != null && !category.isHidden()) {
            searchKeywordViewHolder.categoryGroup.setVisibility(View.VISIBLE);
            searchKeywordViewHolder.categoryText.setText(category.getName());
            searchKeywordViewHolder.categoryText.setTypeface(category.isHighlight() ? searchKeywordViewHolder.mediumTypeface : searchKeywordViewHolder.regularTypeface);
            return;
        }
        // Hiding the group is required because a reused holder may still show a previous entry's
        // category.
        searchKeywordViewHolder.categoryGroup.setVisibility(View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new SearchKeywordViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_quick_search_keyword, recyclerView, false));
    }
}
