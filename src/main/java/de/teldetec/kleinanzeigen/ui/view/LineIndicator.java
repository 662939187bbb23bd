/*
 * Draws a horizontal line split into count equal segments and highlights the one for the current
 * page of an infinite pager. The pager's scroll-state callbacks set the dragging and settling
 * flags. onPageScrolled turns the scroll offset into a pixel shift, animOffset, and moves position
 * by one with wrap-around when a settle reaches the end. When the shifted segment runs past an
 * edge, onDraw splits it across both ends. Bounds and segment width are recalculated when the size
 * or count changes.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

import de.teldetec.kleinanzeigen.R;


public class LineIndicator extends View implements InfiniteViewPager.OnInfinitePageChangeListener {

    // states
    public boolean movingLeft;
    /**
     * Set only by scroll state 1 and cleared by the first following scroll callback, so the
     * direction is decided once at the start of a drag.
     */
    public boolean dragging;
    /**
     * Set by scroll state 2 and cleared when position steps, so each settle moves the indicator at
     * most one segment.
     */
    public boolean settling;

    public final Rect bounds = new Rect();

    /**
     * The previous offset; a change of more than 0.5 from it is treated as the pager having
     * switched pages.
     */
    public float lastOffset;
    public int position = 0;
    public int lineWidth;
    /**
     * Shows five segments in the layout editor preview.
     */
    public int count = isInEditMode() ? 5 : 0;
    /**
     * The left x of the selected segment at rest; animOffset is added to it while scrolling.
     */
    public int indicatorX;
    public int animOffset;

    public final Paint selectedPaint;
    public final Paint unselectedPaint;

    public LineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // get the accent color of the current theme
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        int colorAccent = typedValue.data;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineIndicator);

        // Index 0 is the unselected color, with a fixed default; index 1 is the selected color,
        // which defaults to the theme accent resolved above.
        int unselectedColor = typedArray.getColor(0, 0xffcfd8dc);
        int selectedColor = typedArray.getColor(1, colorAccent);

        typedArray.recycle();

        unselectedPaint = new Paint();
        unselectedPaint.setColor(unselectedColor);

        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
    }

    public void setCount(int count) {
        // Setting the same count again returns early and keeps the current position.
        if (this.count == count) {
            return;
        }

        this.count = count;

        // A new count starts again at the first segment with no scroll shift.
        this.position = 0;
        this.animOffset = 0;
        this.recalculateBounds();

        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setPosition(int position) {
        if (this.position == position) {
            return;
        }

        // Clamps into 0..count-1; for example, with count 5 a request for 7 becomes 4.
        if (position < 0) {
            position = 0;
        } else if (position >= count) {
            position = count - 1;
        }

        // position within bounds?
        if (this.position == position) {
            return;
        }

        this.position = position;
        this.animOffset = 0;
        updateIndicatorPosition();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // State 1 marks dragging and state 2 marks settling; any other value clears both flags.
        dragging = state == 1;
        settling = state == 2;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With one page, the whole line is drawn in the selected color.
        if (count == 1) {
            canvas.drawRect(bounds, selectedPaint);
            return;
        }

        canvas.drawRect(bounds, unselectedPaint);

        // With no pages, only the unselected background line is drawn.
        if (count == 0) {
            return;
        }

        // scrolled over the left bounds - draw indicator on both sides
        if (indicatorX + animOffset < bounds.left) {
            canvas.drawRect(bounds.left, bounds.top, indicatorX + animOffset + lineWidth, bounds.bottom, selectedPaint);
            canvas.drawRect(bounds.right + indicatorX + animOffset - bounds.left, bounds.top, bounds.right, bounds.bottom, selectedPaint);
        }
        // scrolled over the right bounds - draw indicator on both sides
        else if (indicatorX + animOffset + lineWidth > bounds.right) {
            canvas.drawRect(indicatorX + animOffset, bounds.top, bounds.right, bounds.bottom, selectedPaint);
            canvas.drawRect(bounds.left, bounds.top, bounds.left + indicatorX + animOffset + lineWidth - bounds.right, bounds.bottom, selectedPaint);
        } else {
            canvas.drawRect(indicatorX + animOffset, bounds.top, indicatorX + animOffset + lineWidth, bounds.bottom, selectedPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The segment width depends on the view's width, so it is recalculated on every size
        // change.
        recalculateBounds();
    }

    @Override
    public final void onPageSelected(Object o) {
    }

    /**
     * Follows the scroll offset of the pager and moves the indicator to the
     * next or previous position, wrapping around, once the page change has settled.
     */
    @Override
    public final void onPageScrolled(float offset) {
        // With zero or one page there is nothing to animate.
        if (count <= 1) {
            return;
        }

        // a drag just started - determine the scroll direction
        if (dragging) {
            dragging = false;
            // An offset below 0.5 counts as moving left, which steps position forward; 0.5 or more
            // steps it back.
            movingLeft = offset < 0.5f;
        } else if (Math.abs(lastOffset - offset) > 0.5f) { // offset jumped after the pager switched the pages
            movingLeft = offset < 0.5f;
        }

        // note last offset for detecting the scroll direction on next iteration
        lastOffset = offset;

        if (movingLeft) {
            // The step happens only at the end of a settle; near the end during a plain drag, the
            // indicator just stays shifted.
            if (offset >= 0.995f) {
                if (settling) {
                    settling = false;

                    // move to the next position, wrapping around
                    if (++position > count - 1) {
                        position = 0;
                    }

                    // reset animation offset
                    animOffset = 0;

                    // update x indicator
                    updateIndicatorPosition();

                    ViewCompat.postInvalidateOnAnimation(this);
                }
            } else {
                // For example, an offset of 0.4 with lineWidth 100 shifts the segment 40px to the
                // right.
                setOffset(offset);
            }
        } else {
            // An offset of exactly 0 is ignored, because offset - 1 would shift the segment a
            // whole width to the left.
            if (offset == 0) {
                return;
            }

            if (offset < 0.005f) {
                if (settling) {
                    settling = false;

                    // move to the previous position, wrapping around
                    if (--position < 0) {
                        position = count - 1;
                    }

                    // reset animation offset
                    animOffset = 0;

                    // update x indicator
                    updateIndicatorPosition();

                    ViewCompat.postInvalidateOnAnimation(this);
                }
            } else {
                // For example, an offset of 0.7 becomes -0.3, which shifts the segment 30px to the
                // left at lineWidth 100.
                setOffset(offset - 1f);
            }
        }
    }

    private void setOffset(float offset) {
        // The cast truncates toward zero, so small offsets round to no shift.
        this.animOffset = (int) (offset * lineWidth);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public final void updateIndicatorPosition() {
        // The last segment is pinned to the right edge so the remainder of the integer division
        // stays inside it; for example, with a width of 302 and count 3 it starts at 202.
        if (position >= count - 1) {
            indicatorX = bounds.right - lineWidth;
        } else {
            indicatorX = bounds.left + position * lineWidth;
        }
    }

    public final void recalculateBounds() {

        // content area inside the padding
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();

        bounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);

        // Integer division, so up to count-1 pixels are left over, and updateIndicatorPosition
        // places them under the last segment.
        this.lineWidth = count == 0 ? 0 : w / count;

        // update x indicator
        updateIndicatorPosition();
    }

}
