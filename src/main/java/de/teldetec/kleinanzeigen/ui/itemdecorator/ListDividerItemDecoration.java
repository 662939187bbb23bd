/*
 * Draws the theme's list divider after list items and reserves room for it, below each item in a
 * vertical list or to its right in a horizontal one. getItemOffsets adds the gap for each child,
 * and onDraw then paints the drawable into that gap for every visible child. Both ask the same
 * VisibilityProvider, so it must answer the same way for a child in both calls, or a divider lands
 * on content or a gap stays empty. The default provider hides no divider.
 */
package de.teldetec.kleinanzeigen.ui.itemdecorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    /**
     * Single-entry attribute array, so the divider drawable is read back at index 0.
     */
    private static final int[] ATTRS = {
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    private int mOrientation;

    private VisibilityProvider mVisibilityProvider = new VisibilityProvider() {
        @Override
        public boolean shouldHideDivider(View child, RecyclerView parent) {
            return false;
        }
    };

    public interface VisibilityProvider {
        boolean shouldHideDivider(View child, RecyclerView parent);
    }

    /**
     * Reads the drawable from the context's theme and recycles the TypedArray right away; the
     * theme must supply it, since offsets and drawing for decorated items call methods on it.
     */
    public ListDividerItemDecoration(Context context, int orientation) {
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        mDivider = typedArray.getDrawable(0);
        typedArray.recycle();

        setOrientation(orientation);
    }

    /**
     * Only HORIZONTAL_LIST or VERTICAL_LIST is accepted; any other value throws and leaves the
     * current orientation unchanged.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * A null provider makes every later offset or draw call throw a NullPointerException in
     * isDecorated.
     */
    public void setVisibilityProvider(VisibilityProvider visibilityProvider) {
        mVisibilityProvider = visibilityProvider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the list's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isDecorated(child, parent)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                // Starts just past the child's bottom margin: a child bottom of 200, a margin of 8
                // and a 2 px divider give bounds from 208 to 210.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isDecorated(child, parent)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    private boolean isDecorated(View child, RecyclerView parent)
    {
        return !mVisibilityProvider.shouldHideDivider(child, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isDecorated(view, parent)) {
            if (mOrientation == VERTICAL_LIST) {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
            }
        } else {
            // Hidden dividers fall back to the base class offsets, so no gap is reserved for them.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
