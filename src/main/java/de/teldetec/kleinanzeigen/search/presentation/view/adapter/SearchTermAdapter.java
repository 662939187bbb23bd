/*
 * Feeds an autocomplete dropdown with search suggestions fetched from the autocomplete use case.
 * The filter asks the use case for matches, drops suggestions that carry a category when
 * categories are switched off, and then replaces the adapter's list. getCount, getItem and getView
 * all read that list. Each row shows the suggestion text, formatted together with the category
 * name when that category is not hidden, and the typed query is set in bold where it first
 * appears.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.search.domain.usecase.SearchAutocompleteUseCase;
import de.teldetec.kleinanzeigen.search.presentation.model.CategoryModel;
import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Array adapter which supports category suggestion.
 */
public class SearchTermAdapter
        extends ArrayAdapter<SuggestionModel> {

    public static final String TAG = "SearchTermAdapter";
    @Inject
    SearchAutocompleteUseCase autocompleteUseCase;
    /**
     * When false, the filter removes every suggestion that has any category, including hidden
     * ones.
     */
    private boolean showCategories;
    private AutoSuggestFilter mAutoSuggestFilter;
    /**
     * Current rows. It stays null until the first non-empty filter result, which is why getCount
     * and getItem guard against null.
     */
    private ArrayList<SuggestionModel> mSuggestions;

    /**
     * Injection runs inside the constructor, so autocompleteUseCase is set before the filter can
     * ever use it. The layout passed to super is the same one getView inflates.
     */
    public SearchTermAdapter(final Context context, boolean showCategories) {
        super(context, R.layout.generic_autocomplete_dropdown);
        this.showCategories = showCategories;
        ComponentInstance.getComponent().inject(this);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (view == null) {
            final LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.generic_autocomplete_dropdown, parent, false);
            viewHolder = null;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A recycled view whose tag is null is handled the same way as a freshly inflated one, so
        // every row ends up with a holder.
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.suggest = (TextView) view.findViewById(R.id.generic_autocomplete_dropdown_textview);
            view.setTag(viewHolder);
        }

        // getCount reports 0 while mSuggestions is null, so the list only requests positions
        // inside the current list.
        SuggestionModel suggestion = mSuggestions.get(position);
        Spannable spannable;
        CategoryModel category = suggestion.getCategory();
        // Suggestions with a hidden category render as plain text, but the query bolding below
        // still applies.
        if (category != null && !category.isHidden()) {
            spannable = applyCategoryStyle(suggestion);
        } else {
            spannable = new SpannableString(suggestion.getSuggestion());
        }
        applyQueryStyle(suggestion.getQuery(), spannable);
        viewHolder.suggest.setText(spannable);

        return view;
    }

    /**
     * Bolds only the first case-insensitive match of the trimmed query. For example, query " Bik "
     * in "Mountain bike" matches at start 9 and ends at 12. With no match, the text is left
     * unstyled.
     */
    private void applyQueryStyle(String query, Spannable spannable) {
        query = query.trim();
        int start = spannable.toString().toLowerCase().indexOf(query.toLowerCase());
        if (start == -1) {
            return;
        }
        int end = start + query.length();
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Builds the row text from the suggestion_with_category resource. Everything after the first
     * suggestString.length() characters is made italic and new_blue. For example, a 4-character
     * suggestion in a 20-character result gets the styling over indices 4 to 20. A highlighted
     * category is also bolded at the first occurrence of its name in the formatted text.
     */
    private Spannable applyCategoryStyle(SuggestionModel suggestion) {
        CategoryModel category = suggestion.getCategory();
        String suggestString = suggestion.getSuggestion();

        String category_name = category.getName();
        String suggestStringCategory = getContext().getString(R.string.suggestion_with_category, suggestString, category_name);
        Spannable spannable = new SpannableString(suggestStringCategory);
        int start = suggestString.length();
        int end = suggestStringCategory.length();

        int categoryColor = ContextCompat.getColor(getContext(), R.color.new_blue);

        spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(categoryColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (category.isHighlight()) {
            int highlightStart = suggestStringCategory.indexOf(category_name);
            int highlightEnd = highlightStart + category_name.length();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    @Override
    public int getCount() {
        if (mSuggestions != null) {
            return mSuggestions.size();
        }
        return 0;
    }

    @Override
    public SuggestionModel getItem(final int position) {
        if (mSuggestions != null) {
            return mSuggestions.get(position);
        }
        return null;
    }

    /**
     * The filter is created lazily once, so every call returns the same instance.
     */
    @Override
    public Filter getFilter() {
        if (mAutoSuggestFilter == null) {
            mAutoSuggestFilter = new AutoSuggestFilter();
        }
        return mAutoSuggestFilter;
    }

    static class ViewHolder {
        TextView suggest;
    }

    /**
     * Android runs performFiltering off the main thread, where it only builds results.
     * publishResults runs on the main thread and is the only place mSuggestions changes, so the
     * rows never change mid-filter.
     */
    class AutoSuggestFilter
            extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence filter) {
            FilterResults filterResults = new FilterResults();
            // A null or empty constraint yields count 0, which publishResults treats as "clear the
            // list".
            if (!TextUtils.isEmpty(filter)) {
                String query = filter.toString();
                List<SuggestionModel> list = autocompleteUseCase.autocomplete(query);
                // A null list from the use case is treated exactly like no matches.
                if (list == null) {
                    return filterResults;
                }
                if (!showCategories) {
                    // Entries are removed in place through the iterator, so the results carry the
                    // use case's own list minus its category entries.
                    Iterator<SuggestionModel> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getCategory() != null) {
                            iterator.remove();
                        }
                    }
                }
                filterResults.values = list;
                filterResults.count = list.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Non-empty results are copied into a new list, so the later clear() only touches the
            // adapter's own copy.
            if (results != null && results.count != 0) {
                List<SuggestionModel> items = (List<SuggestionModel>) results.values;
                mSuggestions = new ArrayList<SuggestionModel>(items);
                notifyDataSetChanged();
            } else {
                // An existing list is emptied and the data invalidated. If no list was ever set,
                // there is nothing to clear or notify.
                if (mSuggestions != null) {
                    mSuggestions.clear();
                    notifyDataSetInvalidated();
                }
            }
        }

    }

}
