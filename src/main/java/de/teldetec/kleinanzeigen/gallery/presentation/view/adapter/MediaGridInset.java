/*
 * Spaces a grid so that every gap and outer edge gets the full spacing. Each cell's left and right
 * shares are split according to its column, and only the first row gets a top inset.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.teldetec.kleinanzeigen.util.ui.MediaGridHelper;

public class MediaGridInset extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public MediaGridInset(MediaGridHelper.SpanInfo spanInfo) {
        spanCount = spanInfo.getCount();
        spacing = spanInfo.getSpacing();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With 3 columns and 12 px spacing, column 0 gets 12 left and 4 right, column 1 gets 8 and
        // 8, and column 2 gets 4 and 12, so neighbouring shares add up to 12.
        outRect.left = (int) ((float) ((spanCount - column) * spacing) / spanCount);
        outRect.right = (int) ((float) ((column + 1) * spacing) / spanCount);
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
