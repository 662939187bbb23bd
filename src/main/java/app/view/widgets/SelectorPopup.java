/*
 * Shows a focusable popup anchored to a view, with a title and a RecyclerView of options, each
 * holding a caption resource and an int value. SelectorAdapter binds the rows and draws the row at
 * selectedPosition with the selected colours and medium font. applySelection dismisses the popup
 * and maps the selected value, a sort menu id, to a sort order. If that order differs from the
 * query's current one, it updates the results header label, sets the order on the query, sends two
 * tracking events and runs the search.
 */
package app.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import actions.GalleryClickListener;
import app.deeplink2.SearchPresenterBase;
import app.search5.SearchResultsAdapter;
import app.sort.SortSelectorListener;
import app.tracking.SearchLabels;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

import java.util.ArrayList;

public final class SelectorPopup {

    public final View anchor;
    public final SelectorListener listener;

    public PopupWindow popupWindow;
    public RecyclerView recyclerView;
    public SelectorAdapter adapter;

    public SelectorPopup(
            View anchor,
            String title,
            ArrayList<SelectorOption> options,
            SortSelectorListener listener) {

        this.anchor = anchor;
        this.listener = listener;

        final Context context = anchor.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.view_selector_popup, null);

        // Wraps content in both directions; the final true makes the popup focusable.
        popupWindow = new PopupWindow(popupView, RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setElevation(5.0F);

        TextView titleView = popupView.findViewById(R.id.selector_popup_title);
        titleView.setText(title);

        // Resources come from the inflated view and are used once here to resolve the row colours.
        adapter = new SelectorAdapter(popupView.getResources(), options);

        recyclerView = popupView.findViewById(R.id.selector_popup_list);
        recyclerView.setAdapter(adapter);
    }

    public interface SelectorListener { }

    public final class SelectorAdapter
            extends RecyclerView.Adapter {

        public final ArrayList<SelectorOption> items = new ArrayList<>();

        public final int selectedBackgroundColor;
        public final int selectedTextColor;
        public final int baseTextColor;

        public int selectedPosition;

        public SelectorAdapter(Resources resources, ArrayList<SelectorOption> items) {
            // Copies the options into the adapter's own list, so later adds or removes on the
            // caller's list do not reach it.
            this.items.addAll(items);

            selectedBackgroundColor = resources.getColor(R.color.selector_popup_item_select_background);
            selectedTextColor = resources.getColor(R.color.selector_popup_item_select);
            baseTextColor = resources.getColor(R.color.selector_popup_item_base);

            // With NO_POSITION, no row is drawn as selected until selectedPosition is set.
            selectedPosition = RecyclerView.NO_POSITION;
        }

        // Closes the popup and applies the sort order of the selected item to the search
        public static void applySelection(SelectorAdapter selectorAdapter) {
            SelectorPopup popup = selectorAdapter.getOuter();
            popup.popupWindow.dismiss();
            // Requires selectedPosition to be a valid index; at NO_POSITION (-1), get() would
            // throw.
            int selectedId = selectorAdapter.items.get(selectorAdapter.selectedPosition).value;
            SearchPresenterBase presenter =
                    ((AbstractSearchResultsFragment) ((SortSelectorListener) popup.listener).fragment).presenter;
            int sortOrder;
            // Menu ids map to sort orders: distance gives 0, price descending 2, price ascending
            // 3, and any other id 1. The price ascending item therefore gives 3.
            switch (selectedId) {
                case R.id.action_search_sort_distance:
                    sortOrder = 0;
                    break;
                case R.id.action_search_sort_price_ascending:
                    sortOrder = 3;
                    break;
                case R.id.action_search_sort_price_descending:
                    sortOrder = 2;
                    break;
                default:
                    sortOrder = 1;
                    break;
            }
            // When the chosen order equals the current one, nothing happens beyond the dismiss, so
            // picking the same option again starts no search.
            if (sortOrder != presenter.query.getSortOrder()) {
                int labelRes;
                // Maps the order back to a label: 1 is new, 2 is price descending, 3 is price
                // ascending, and anything else (here only 0) is distance.
                if (sortOrder != 1) {
                    if (sortOrder != 2) {
                        if (sortOrder != 3) {
                            labelRes = R.string.search_sort_distance;
                        } else {
                            labelRes = R.string.search_sort_price_ascending;
                        }
                    } else {
                        labelRes = R.string.search_sort_price_descending;
                    }
                } else {
                    labelRes = R.string.search_sort_new;
                }
                SearchResultsAdapter resultsAdapter = ((AbstractSearchResultsFragment) presenter.view).resultsAdapter;
                resultsAdapter.sortLabelRes = labelRes;
                int headerPosition = resultsAdapter.sortHeaderPosition;
                // A negative sortHeaderPosition skips the resultsAdapter.e call.
                if (headerPosition >= 0) {
                    resultsAdapter.e(headerPosition);
                }
                // The order is set before the tracking labels are built, so the first event
                // describes the query with its new order; search() runs last.
                presenter.query.setSortOrder(sortOrder);
                presenter.tracker.trackEvent("Search", "Search execution",
                        presenter.query.getTrackingLabel() + SearchLabels.describe(presenter.query));
                presenter.tracker.trackEvent("Search", "Set Sorting", presenter.context.getString(labelRes));
                presenter.search();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_selector_popup, parent, false);
            return new SelectorViewHolder(view);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            SelectorViewHolder viewHolder = (SelectorViewHolder) holder;
            SelectorOption item = items.get(position);
            boolean isSelected = position == selectedPosition;

            TextView caption = viewHolder.caption;
            if (TextUtils.isEmpty(null)) {
                caption.setText(item.caption);
            } else {
                caption.setText(null);
            }

            View background = viewHolder.background;
            Context context = getOuter().anchor.getContext();
            // Selected rows get the highlight background, selected text colour and medium font.
            // Other rows get a 0 (transparent) background, the base colour and regular font, which
            // also resets recycled holders.
            if (isSelected) {
                caption.setTextColor(selectedTextColor);
                caption.setTypeface(h0.f_2.b(context, R.font.roboto_medium));
                background.setBackgroundColor(selectedBackgroundColor);
            } else {
                background.setBackgroundColor(0);
                caption.setTypeface(h0.f_2.b(context, R.font.roboto_regular));
                caption.setTextColor(baseTextColor);
            }
        }

        public final class SelectorViewHolder
                extends RecyclerView.ViewHolder {

            public static final int VIEW_TYPE = 0;

            public final TextView caption;
            public final View background;

            public SelectorViewHolder(View view) {
                super(view);
                caption = view.findViewById(R.id.row_selector_popup_caption);
                background = view.findViewById(R.id.row_selector_popup_background);
                background.setOnClickListener(new GalleryClickListener(3, this));
            }
        }

        /**
         * Gives the static applySelection a route from an adapter instance to its enclosing popup.
         */
        private SelectorPopup getOuter() {
            return SelectorPopup.this;
        }
    }

    public static final class SelectorOption {

        public final int caption;
        public final int value;

        /**
         * Arguments come as value then caption, the reverse of the field order.
         */
        public SelectorOption(int value, int caption) {
            this.caption = caption;
            this.value = value;
        }
    }
}
