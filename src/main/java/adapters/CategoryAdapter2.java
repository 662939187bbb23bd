/*
 * Shows a list of SearchParams entries in a RecyclerView as tiles, each with a text and an icon,
 * and makes each tile clickable. Callers fill items and set itemWidth. Each bind then forces that
 * width onto the tile's width layout before filling in the item's text, icon and click handler.
 * All rows use a single layout and one view-holder type.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

import java.util.ArrayList;

import app.search.history.SearchParams;

import app.inbox.chat.InboxClickListener;

public final class CategoryAdapter2 extends RecyclerView.Adapter {

    public final LayoutInflater inflater;

    /**
     * Starts empty and is filled only by callers. getItemCount reports its size, and
     * onBindViewHolder indexes into it directly by adapter position.
     */
    public final ArrayList<SearchParams> items;

    public final CpuDirFilter listener;

    /**
     * Stays 0 until a caller sets it. The value is written as is into every bound row's layout
     * params, so it should be set before the list is shown.
     */
    public int itemWidth;

    public CategoryAdapter2(Context context, CpuDirFilter listener) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This cast is valid because onCreateViewHolder is the only source of holders here and
        // always returns ExploreCategoryViewHolder.
        final ExploreCategoryViewHolder holder = (ExploreCategoryViewHolder) viewHolder;
        final ConstraintLayout.LayoutParams widthLayout = (ConstraintLayout.LayoutParams) holder.widthLayout.getLayoutParams();

        // The width is written again on every bind because a recycled holder may keep the params
        // from an earlier pass; setLayoutParams is what makes the view pick up the change.
        widthLayout.width = itemWidth;
        holder.widthLayout.setLayoutParams(widthLayout);

        final SearchParams listItem = items.get(position);

        // Listener binden
        final InboxClickListener clickListener = new InboxClickListener(holder, listItem, 2);
        // A new listener is built on each bind, so a recycled row never keeps the handler of the
        // item it showed before.
        holder.root.setOnClickListener(clickListener);

        // The item's cityId supplies the visible text, and its radius is used as the drawable
        // resource id for the icon.
        holder.text.setText(listItem.cityId);
        holder.icon.setImageResource(listItem.radius);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's own layout params be applied.
        final View itemView = inflater.inflate(R.layout.row_explore_search_list_category, parent, false);
        return new ExploreCategoryViewHolder(itemView);
    }

    /**
     * Looks up the row's four views once per inflated row, so that binding does not have to search
     * the view tree again.
     */
    public final class ExploreCategoryViewHolder extends RecyclerView.ViewHolder {

        public final View root;
        public final View widthLayout;
        public final TextView text;
        public final ImageView icon;

        public ExploreCategoryViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.search_list_category_root);
            widthLayout = itemView.findViewById(R.id.search_list_category_width_layout);
            icon = itemView.findViewById(R.id.search_list_category_icon);
            text = itemView.findViewById(R.id.search_list_category_text);
        }
    }
}
