package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

import app.search.history.SearchFilter;
import app.search.history.SearchHistoryEntry;
import gallery.GalleryClickListener;

import java.util.ArrayList;

/**
 * Lists search history entries and bolds the entry's title where it appears inside its query.
 */
public final class SearchKeywordAdapter extends RecyclerView.Adapter {
    /**
     * This is an untyped list. Each element must be a SearchHistoryEntry, or binding throws
     * ClassCastException.
     */
    public final ArrayList keywords = new ArrayList();
    public final SearchKeywordListener listener;

    public interface SearchKeywordListener {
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
        SearchHistoryEntry searchHistoryEntry = (SearchHistoryEntry) this.keywords.get(i);
        searchKeywordViewHolder.keywordParent.setOnClickListener(new GalleryClickListener(this.listener, searchHistoryEntry, 1));
        SpannableString spannableString = new SpannableString(searchHistoryEntry.query);
        String trim = searchHistoryEntry.title.trim();
        // The match ignores case and trims the title. Example: query "Red Bike" and title " bike "
        // give "bike" found at 4, so characters 4 to 8 turn bold.
        int indexOf = spannableString.toString().toLowerCase().indexOf(trim.toLowerCase());
        // With no match, the query is shown without bold.
        if (indexOf != -1) {
            // 1 is Typeface.BOLD and 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new StyleSpan(1), indexOf, trim.length() + indexOf, 33);
        }
        searchKeywordViewHolder.keywordText.setText(spannableString);
        SearchFilter searchFilter = searchHistoryEntry.lastSearch;
        // The category row is shown only for a non-free filter. It uses the medium typeface when
        // only ads with images are wanted.
        if (searchFilter != null && !searchFilter.isFree) {
            searchKeywordViewHolder.categoryGroup.setVisibility(0);
            searchKeywordViewHolder.categoryText.setText(searchFilter.categoryId);
            searchKeywordViewHolder.categoryText.setTypeface(searchFilter.isOnlyAdsWithImages ? searchKeywordViewHolder.mediumTypeface : searchKeywordViewHolder.regularTypeface);
            return;
        }
        // Hiding the group is required because a reused holder may still show a previous entry's
        // category.
        searchKeywordViewHolder.categoryGroup.setVisibility(8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new SearchKeywordViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_quick_search_keyword, recyclerView, false));
    }
}
