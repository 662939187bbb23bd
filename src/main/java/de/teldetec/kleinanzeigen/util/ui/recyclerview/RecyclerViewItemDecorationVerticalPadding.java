/*
 * Adds paddingTop above the first adapter item and paddingBottom below the last one; every other
 * item gets no vertical offset.
 */
package de.teldetec.kleinanzeigen.util.ui.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemDecorationVerticalPadding extends RecyclerView.ItemDecoration {
    private final int paddingTop;
    private final int paddingBottom;

    public RecyclerViewItemDecorationVerticalPadding(int paddingTop, int paddingBottom) {
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int itemPosition = parent.getChildAdapterPosition(view);

        outRect.top = (itemPosition == 0) ? paddingTop : 0;
        // Without an adapter the bottom offset is 0. A single-item list gets both paddings, since
        // position 0 is also the last index.
        outRect.bottom = (parent.getAdapter() != null && itemPosition == parent.getAdapter().getItemCount() - 1) ?
                paddingBottom : 0;
    }
}
