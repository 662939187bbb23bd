/*
 * Sets offsets on each item so that a RecyclerView grid with the given column count has equal gaps
 * between columns and at both side edges, a gap above the first row and a gap below every row.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import grid.GridSizeCalculator;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(GridSizeCalculator.Result result) {
        this.spanCount = result.spanCount;
        this.spacing = result.spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = RecyclerView.I(view);
        int column = position % spanCount;

        // spread the spacing evenly over the columns, including the outer edges
        rect.left = (int) (((float) ((spanCount - column) * spacing)) / ((float) spanCount));
        // Worked example with 3 columns and spacing 12: column 0 gets left 12 and right 4, column
        // 1 gets 8 and 8, column 2 gets 4 and 12, so every gap between neighbours and both edges
        // come to 12.
        rect.right = (int) (((float) ((column + 1) * spacing)) / ((float) spanCount));
        // Only the first row gets a top offset; every later row is spaced by the bottom offset of
        // the row above it.
        if (position < spanCount) {
            rect.top = spacing;
        }
        rect.bottom = spacing;
    }
}
