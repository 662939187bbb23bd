/*
 * Holds a category header row and writes the given title into its text view once, at construction.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.R;

public final class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }

    /**
     * The title is set only here, so a holder bound to a different header later would still show
     * this text.
     */
    public CategoryHeaderViewHolder(View itemView, String headerTitle) {
        super(itemView);
        final TextView headerView = itemView.findViewById(R.id.row_category_header);
        headerView.setText(headerTitle);
    }
}
