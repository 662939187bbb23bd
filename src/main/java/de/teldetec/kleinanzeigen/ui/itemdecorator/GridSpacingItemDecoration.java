/*
 * Gives every cell of a grid the same outer width and every gap the same size, based on each
 * cell's column, which is its adapter position modulo spanCount.
 */
package de.teldetec.kleinanzeigen.ui.itemdecorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid with spanCount columns; with includeEdge the outer
 * edges get the same spacing, without it the cells touch the edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column is position % spanCount: with 3 columns, position 7 is column 1.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With 3 columns and spacing 12 every column gets 16 in all, and every gap is 12.
            outRect.left = spacing - column * spacing / spanCount;
            // The right inset of column c plus the left inset of column c+1 is always exactly
            // spacing, even with integer division: with spacing 10 and 3 columns the insets are
            // 10/3, 7/6 and 4/10.
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top inset; every row gets a bottom one, so rows are
            // spacing apart.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With 3 columns and spacing 12 every column gets 8 in all, and the outer cells touch
            // the edges.
            outRect.left = column * spacing / spanCount;
            // Here the insets of neighbouring columns also add up to spacing, while column 0 has
            // left 0 and the last column has right 0.
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // The top inset goes on every row but the first, so there is no gap above the first
            // row or below the last.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
