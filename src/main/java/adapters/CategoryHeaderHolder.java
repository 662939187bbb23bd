/*
 * Holds the title TextView of a category list header row, found by the row_category_header id;
 * CategoryAdapter fills it from headerText.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

public final class CategoryHeaderHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_HEADER;

    public final TextView titleView;

    static {
        VIEW_TYPE_HEADER = 0;
    }

    public CategoryHeaderHolder(View view) {
        super(view);

        titleView = (TextView) view.findViewById(R.id.row_category_header);
    }

}
