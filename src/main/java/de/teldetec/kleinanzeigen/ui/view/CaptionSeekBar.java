/*
 * Horizontal slider that maps a list of integer values onto indices along a track and draws a
 * caption of the chosen value or range above it. setPossibleValues fixes the value list and index
 * bounds, computeGeometry turns the view size into track rectangles and pixelsPerStep, and onDraw
 * converts minIndex and maxSelectedIndex back into pixel positions. Touch events pass from
 * onTouchEvent through a gesture detector into moveThumbTo, which updates the indices and caption,
 * while a ValueAnimator grows the pressed thumb and fades its halo. Listeners hear of a change
 * right away on taps, only at release on drags, and after a new value list shifts an index.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.List;

/**
 * Dual-thumb slider with a caption label rendered above the track showing the currently selected values.
 * Supports both single-value and range modes.
 */
public class CaptionSeekBar extends View {

    /**
     * Values for activeThumb and pressedThumb; NO_ACTIVE_THUMB means no gesture has claimed a
     * thumb yet.
     */
    public static final int NO_ACTIVE_THUMB = 0;
    public static final int MIN_THUMB = 1;
    public static final int MAX_THUMB = 2;

    /**
     * Resting thumb radius; the pressed thumb grows from this towards the radius handed to
     * ThumbAnimationListener.
     */
    public final float thumbRadius = TeldetecHelper.dpToPixel(6f);
    // Radius of the soft glow halo drawn behind an active thumb
    public final float haloRadius = TeldetecHelper.dpToPixel(16f);
    /**
     * Half of a 2.5dp track height, added above and below the track centre line in
     * computeGeometry.
     */
    public final float trackHalfHeight = TeldetecHelper.dpToPixel(2.5f) / 2f;

    // Height reserved above the track for the caption
    public final float labelOffset;
    // Applied symmetrically on both ends of the track, equal to the halo radius.
    public final int thumbInset = (int) haloRadius;

    /**
     * Appended after a space to the caption, e.g. "50 km".
     */
    public final String unitSuffix;
    /**
     * When false only the max thumb is drawn and moved, and minIndex is left at its clamped value.
     */
    public final boolean rangeMode;

    // Bounds of the whole track.
    public final Rect trackRect = new Rect();
    // Bounds of the selected portion of the track, between the thumbs.
    public final Rect selectedRect = new Rect();

    /**
     * Track colours for the enabled and disabled state; updatePaints picks one of the pair.
     */
    public final int activeTrackColor;
    public final int inactiveTrackColor;
    // Color used for the filled range portion and thumbs in enabled state
    public final int activeProgressColor;
    // Used instead when the seekbar is disabled
    public final int inactiveProgressColor;

    /**
     * Created lazily in updatePaints and recoloured on every setEnabled call.
     */
    public Paint trackPaint;
    public Paint progressPaint;

    // Caption text rendered above the track
    public final Paint textPaint;
    /**
     * Rebuilt by updateLabelText, which also measures it into textBounds for centring and clamping
     * in onDraw.
     */
    public String labelText;
    /**
     * Distance from the font's top to its baseline, so drawing at this y puts the text's top at
     * the view's top edge.
     */
    public final float textBaseline;
    public final Rect textBounds = new Rect();
    /**
     * labelBuilder, numberBuffer and fieldPosition are reused by every updateLabelText call, each
     * buffer cleared with setLength(0) before use.
     */
    public final StringBuilder labelBuilder = new StringBuilder();
    /**
     * Default-locale number format, so grouping separators in the caption follow the device
     * locale.
     */
    public final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    public final StringBuffer numberBuffer = new StringBuffer();
    public final FieldPosition fieldPosition = new FieldPosition(0);

    // The semi-transparent circle drawn behind an active thumb to signal interaction
    public Paint haloPaint;

    /**
     * Last valid index, possibleValues.length - 1; stays 0 until setPossibleValues runs, and is
     * the divisor for pixelsPerStep.
     */
    public int maxIndex;

    // Interpolates between the two thumb radii during touch feedback
    public final ThumbAnimationListener thumbAnimationListener;
    /**
     * Written by ThumbAnimationListener and read in onDraw only for the pressed thumb.
     */
    public float currentThumbRadius = thumbRadius;
    // Indices at the start of a touch, compared on release to detect a change
    public int savedMinIndex;
    public int savedMaxIndex;

    /**
     * Vertical centre of the track, set in computeGeometry and used for every thumb and halo
     * circle.
     */
    public float thumbCenterY;
    /**
     * Replaced on each animateThumbRadius call; a still-running animator is cancelled first.
     */
    public ValueAnimator animator;
    /**
     * Thumb animation length in milliseconds.
     */
    public final int animationDuration;

    // Recomputed whenever the widget is resized to map pixel offsets to indices
    public float pixelsPerStep;
    /**
     * Cleared in onDetachedFromWindow, so it must be set again after the view is reattached.
     */
    public SeekBarChangeListener seekBarListener;
    public final GestureDetectorCompat gestureDetector;
    /**
     * Null until setPossibleValues; valueAt returns 0 for any index meanwhile.
     */
    public Integer[] possibleValues;

    /**
     * Indices into possibleValues; moveThumbTo swaps them whenever one would pass the other,
     * keeping minIndex <= maxSelectedIndex.
     */
    public int minIndex;
    public int maxSelectedIndex;
    /**
     * Which index the current gesture moves; chosen on its first event and reset to
     * NO_ACTIVE_THUMB after taps and at drag release.
     */
    public int activeThumb;
    /**
     * Which thumb gets the halo and animated radius; unlike activeThumb it is not reset at
     * release, so the collapse animation still plays on it.
     */
    public int pressedThumb;

    public interface SeekBarChangeListener {
        /**
         * Receives values from possibleValues, not indices; fromTouch is false when
         * setPossibleValues caused the change.
         */
        void onValueChanged(int minValue, int maxValue, boolean fromTouch);
    }

    /**
     * Maps the animator fraction 0..1 onto a two-phase radius and halo-alpha animation.
     */
    public final class ThumbAnimationListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Extra radius of the pressed thumb over the resting one.
         */
        public final float scaleFactor;

        /**
         * Set by animateThumbRadius before each start to choose grow or shrink.
         */
        public boolean expanding;

        public ThumbAnimationListener(float selectedThumbRadius) {
            scaleFactor = selectedThumbRadius - thumbRadius;
            expanding = true;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float fraction = (float) animation.getAnimatedValue();
            float fractionAlpha;

            // Expanding: the first 40% grows the radius with no halo, the last 60% fades the halo
            // in at full size. At fraction 0.2 the radius is thumbRadius + scaleFactor / 2; at 0.7
            // the halo fraction is 0.5.
            if (expanding) {
                if (fraction < 0.4f) {
                    currentThumbRadius = scaleFactor * fraction / 0.4f + thumbRadius;
                    fractionAlpha = 0f;
                } else {
                    currentThumbRadius = thumbRadius + scaleFactor;
                    fractionAlpha = (fraction - 0.4f) / 0.6f;
                }
            } else {
                // Collapsing runs the phases the other way: the radius shrinks first under a full
                // halo, then the halo fades out.
                if (fraction < 0.4f) {
                    currentThumbRadius = thumbRadius + scaleFactor - scaleFactor * fraction / 0.4f;
                    fractionAlpha = 1f;
                } else {
                    currentThumbRadius = thumbRadius;
                    fractionAlpha = 1f - ((fraction - 0.4f) / 0.6f);
                }
            }

            // Halo alpha tops out at 31 of 255; a fraction of 0.5 gives (int) 15.5 = 15.
            haloPaint.setAlpha((int) (fractionAlpha * 31));
            ViewCompat.postInvalidateOnAnimation(CaptionSeekBar.this);
        }
    }

    /**
     * Reads styled attributes positionally from R.styleable.CaptionSeekBar, then sets up the
     * caption paint, initial caption, paints, gestures and thumb animation.
     */
    public CaptionSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Thumb becomes slightly larger during touch interaction
        float selectedThumbRadius = TeldetecHelper.dpToPixel(8.9f);

        TypedValue typedValue = new TypedValue();
        // The theme accent colour is the fallback for both progress colours.
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        int defaultColor = typedValue.data;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CaptionSeekBar);

        activeTrackColor = typedArray.getColor(0, 0x26000000);
        // Fall back to the theme's accent color when the attribute is not specified in XML
        activeProgressColor = typedArray.getColor(6, defaultColor);
        inactiveTrackColor = typedArray.getColor(4, 0x26000000);
        inactiveProgressColor = typedArray.getColor(5, defaultColor);

        rangeMode = typedArray.getBoolean(7, false);

        unitSuffix = typedArray.getString(1);
        float labelTextSize = typedArray.getDimension(3,
                TeldetecHelper.dpToPixel(14));
        // Gap between the caption text and the track
        float labelTextSeparation = typedArray.getDimension(2,
                TeldetecHelper.dpToPixel(2));

        // All attribute values are already copied into fields, so the array can be recycled here.
        typedArray.recycle();

        minIndex = 0;
        maxSelectedIndex = 0;
        activeThumb = NO_ACTIVE_THUMB;
        pressedThumb = NO_ACTIVE_THUMB;

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(labelTextSize);
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));
        // Font metrics top is negative, so negating it gives a positive baseline offset.
        textBaseline = -textPaint.getFontMetrics().top;
        // labelOffset is the vertical band above the track that onMeasure and computeGeometry
        // reserve for the caption.
        labelOffset = textBaseline + labelTextSeparation;

        // No values exist yet, so the caption is built from valueAt returning 0.
        updateLabelText();
        // haloPaint must exist before any animation update calls setAlpha on it.
        updatePaints();

        gestureDetector = new GestureDetectorCompat(context, new TouchGestureListener());

        animationDuration = 300;
        thumbAnimationListener = new ThumbAnimationListener(selectedThumbRadius);
    }

    /**
     * Resolves which thumb is active based on touch position and updates the corresponding index.
     * In range mode, automatically picks the nearest thumb on the first touch.
     * Handles thumb crossing by swapping the indices when the min exceeds the max or vice versa.
     *
     * @param bar   the seek bar whose thumb is moved
     * @param event the current motion event
     * @return true if an index was updated, false otherwise
     */
    public static boolean moveThumbTo(CaptionSeekBar bar, MotionEvent event) {
        int previousIndex;
        int newIndex;
        boolean moved = false;

        // The first event of a gesture picks a thumb: in range mode the nearer edge of the
        // selection, ties going to MAX_THUMB. With left 100, right 300 and x 180, 80 < 120 selects
        // MIN_THUMB.
        if (bar.activeThumb == NO_ACTIVE_THUMB) {
            if (bar.rangeMode) {
                bar.activeThumb = event.getX() - bar.selectedRect.left < bar.selectedRect.right - event.getX()
                        ? MIN_THUMB
                        : MAX_THUMB;
            } else {
                bar.activeThumb = MAX_THUMB;
            }
        }

        // Holds the raw x pixel, truncated to int; it becomes an index only below.
        newIndex = (int) event.getX();

        if (bar.activeThumb == MIN_THUMB) {
            previousIndex = bar.minIndex;

            // Touches outside the track clamp to index 0 or maxIndex; inside, the offset is
            // divided by pixelsPerStep and truncated. With left 48, pixelsPerStep 20 and x 100,
            // (100 - 48) / 20 = 2.6 gives index 2.
            if (newIndex <= bar.trackRect.left) {
                bar.minIndex = 0;
            } else if (newIndex >= bar.trackRect.right) {
                bar.minIndex = bar.maxIndex;
            } else {
                bar.minIndex = (int) ((newIndex - bar.trackRect.left) / bar.pixelsPerStep);
            }

            // On crossing, the two indices swap and both activeThumb and pressedThumb switch to
            // MAX_THUMB, so the rest of the drag moves the larger index and the halo follows the
            // finger.
            if (bar.minIndex > bar.maxSelectedIndex) {
                int previousMaxIndex = bar.maxSelectedIndex;
                bar.maxSelectedIndex = bar.minIndex;
                bar.minIndex = previousMaxIndex;
                bar.pressedThumb = MAX_THUMB;
                bar.activeThumb = MAX_THUMB;
            }

            // Compared after any swap, so a crossing that lands back on the old min value reports
            // no move.
            if (previousIndex != bar.minIndex) {
                moved = true;
            }
        } else {
            previousIndex = bar.maxSelectedIndex;

            if (newIndex <= bar.trackRect.left) {
                bar.maxSelectedIndex = 0;
            } else if (newIndex >= bar.trackRect.right) {
                bar.maxSelectedIndex = bar.maxIndex;
            } else {
                bar.maxSelectedIndex = (int) ((newIndex - bar.trackRect.left) / bar.pixelsPerStep);
            }

            if (bar.maxSelectedIndex < bar.minIndex) {
                int previousMinIndex = bar.minIndex;
                bar.minIndex = bar.maxSelectedIndex;
                bar.maxSelectedIndex = previousMinIndex;
                bar.pressedThumb = MIN_THUMB;
                bar.activeThumb = MIN_THUMB;
            }

            if (previousIndex != bar.maxSelectedIndex) {
                moved = true;
            }
        }

        // Caption and redraw are refreshed only when an index actually changed.
        if (moved) {
            bar.updateLabelText();
            ViewCompat.postInvalidateOnAnimation(bar);
        }

        return moved;
    }

    public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onDown(MotionEvent event) {
            // Disabled events are still consumed, though onTouchEvent already returns before the
            // detector when disabled.
            if (!isEnabled()) {
                return true;
            }
            // Consuming the down event keeps the detector tracking the rest of the gesture.
            return true;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent event) {
            if (!isEnabled()) {
                return true;
            }

            // Handled exactly like a single tap: jump the thumb to the tap position.
            moveThumbTo(CaptionSeekBar.this, event);
            // Notifies even when the tap landed on the current index.
            notifyValueChanged(true);

            // Cleared so the next gesture chooses its thumb afresh.
            activeThumb = NO_ACTIVE_THUMB;
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            if (!isEnabled()) {
                return true;
            }

            moveThumbTo(CaptionSeekBar.this, event);
            notifyValueChanged(true);

            activeThumb = NO_ACTIVE_THUMB;
            return true;
        }

        @Override
        public final boolean onScroll(MotionEvent motionEvent, MotionEvent event, float distanceX, float distanceY) {
            if (!isEnabled()) {
                return true;
            }

            // True only on the first scroll of a gesture, before moveThumbTo assigns activeThumb;
            // the expand animation therefore starts at most once, and only if that first call
            // moves an index.
            boolean canScroll = activeThumb == NO_ACTIVE_THUMB;

            if (moveThumbTo(CaptionSeekBar.this, event)) {
                if (canScroll) {
                    pressedThumb = activeThumb;
                    animateThumbRadius(true);
                }
            }

            // Returning false lets onTouchEvent fall through to super.onTouchEvent for move
            // events.
            return false;
        }
    }

    /**
     * Animates the active thumb's radius.
     *
     * @param expanding whether the animation is expanding
     */
    public final void animateThumbRadius(boolean expanding) {
        // The new animation restarts at fraction 0, so the radius jumps to the start of the new
        // phase rather than continuing from the cancelled one.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        animator = ValueAnimator.ofFloat(0f, 1f);
        // The single listener instance is shared, so its direction must be set before start.
        thumbAnimationListener.expanding = expanding;
        animator.addUpdateListener(thumbAnimationListener);

        animator.setDuration(animationDuration);
        animator.start();
    }

    /**
     * Returns the index of the possible value nearest to the given value.
     *
     * @param indexValue the value
     * @return the index of the nearest value in the possibleValues array
     */
    public final int nearestIndex(int indexValue) {
        // Assumes possibleValues ascend. For [10, 20, 30] and 24 it stops at i = 2, and 30 - 24 =
        // 6 > 24 - 20 = 4 returns 1; 25 gives 5 > 5 false and returns 2, so ties round up; 5
        // returns 0 and 40 returns 2.
        for (int i = 0; i < possibleValues.length; i++) {
            if (possibleValues[i] > indexValue) {
                if (i == 0) {
                    return 0;
                }

                return possibleValues[i] - indexValue > indexValue - possibleValues[i - 1]
                        ? i - 1
                        : i;
            }
        }

        return possibleValues.length - 1;
    }

    public final int valueAt(int index) {
        // Returns 0 while no value list is set.
        return possibleValues == null ? 0 : possibleValues[index];
    }

    /**
     * Forwards the selected values to the listener.
     *
     * @param fromTouch true if the value was changed by touch, false otherwise
     */
    public final void notifyValueChanged(boolean fromTouch) {
        if (seekBarListener == null) {
            return;
        }

        // Indices are translated to values here, so listeners never see indices.
        int minValue = valueAt(minIndex);
        int maxValue = valueAt(maxSelectedIndex);

        seekBarListener.onValueChanged(minValue, maxValue, fromTouch);
    }

    public void setPossibleValues(List<Integer> possibleValues) {
        // Distinguishes a replacement from the first assignment, which never notifies.
        boolean possibleValuesFound = this.possibleValues != null;
        boolean hasChanged = false;
        int newMinIndex;
        int newMaxIndex;

        // maxIndex follows the new array length and bounds the clamping below.
        this.possibleValues = possibleValues.toArray(new Integer[0]);
        maxIndex = this.possibleValues.length - 1;

        // Clamp saved indices to the new possible values range
        if (minIndex < 0) {
            newMinIndex = 0;
        } else if (minIndex > maxIndex) {
            newMinIndex = maxIndex;
        } else {
            newMinIndex = minIndex;
        }

        if (maxSelectedIndex < 0) {
            newMaxIndex = 0;
        } else if (maxSelectedIndex > maxIndex) {
            newMaxIndex = maxIndex;
        } else {
            newMaxIndex = maxSelectedIndex;
        }

        // With 10 old values and maxSelectedIndex 9, a 5-element list clamps it to 4 and calls the
        // listener with fromTouch false.
        if (possibleValuesFound) {
            if (minIndex != newMinIndex || maxSelectedIndex != newMaxIndex) {
                hasChanged = true;
            }
        }

        minIndex = newMinIndex;
        maxSelectedIndex = newMaxIndex;

        if (hasChanged) {
            notifyValueChanged(false);
        }

        // pixelsPerStep depends on maxIndex, so geometry must be recomputed before the next draw.
        computeGeometry();

        updateLabelText();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Rebuilds the caption text from the selected values and measures its bounds.
     */
    public final void updateLabelText() {
        labelBuilder.setLength(0);

        // Range mode yields "min - max suffix", e.g. "10 - 50 km"; single mode yields "max
        // suffix", e.g. "50 km".
        if (rangeMode) {
            numberBuffer.setLength(0);
            String minLabel = numberFormat.format(valueAt(minIndex), numberBuffer, fieldPosition).toString();
            numberBuffer.setLength(0);
            String maxLabel = numberFormat.format(valueAt(maxSelectedIndex), numberBuffer, fieldPosition).toString();
            labelText = labelBuilder.append(minLabel)
                    .append(" - ")
                    .append(maxLabel)
                    .append(" ")
                    .append(unitSuffix)
                    .toString();
        } else {
            numberBuffer.setLength(0);
            String maxLabel = numberFormat.format(valueAt(maxSelectedIndex), numberBuffer, fieldPosition).toString();
            labelText = labelBuilder.append(maxLabel)
                    .append(" ")
                    .append(unitSuffix)
                    .toString();
        }

        // onDraw needs these bounds to centre and clamp the caption.
        textPaint.getTextBounds(labelText, 0, labelText.length(), textBounds);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled bar swallows every event without moving.
        if (!isEnabled()) {
            return true;
        }

        // The detector sees every event first, so taps and scrolls are handled before the switch
        // below.
        boolean touchConsumed = gestureDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot taken at down and compared at release to decide whether a drag changed
                // anything.
                savedMinIndex = minIndex;
                savedMaxIndex = maxSelectedIndex;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A consumed up event was a tap, whose handler already moved, notified and reset
                // activeThumb.
                if (touchConsumed) {
                    return true;
                }

                // End of a drag: release the thumb, collapse its animation and notify once if
                // either index changed since down.
                activeThumb = NO_ACTIVE_THUMB;
                animateThumbRadius(false);

                if (minIndex != savedMinIndex || maxSelectedIndex != savedMaxIndex) {
                    notifyValueChanged(true);
                }
                return true;
        }

        return touchConsumed || super.onTouchEvent(event);
    }

    /**
     * Recomputes the cached track geometry.
     */
    public final void computeGeometry() {
        // Centres the track in the space below labelOffset inside the vertical padding; height
        // 100, labelOffset 20 and no padding give (100 - 20) / 2 + 20 = 60.
        float trackOffsetY = (getHeight() - labelOffset - getPaddingBottom()
                - getPaddingTop()) / 2f + getPaddingTop() + labelOffset;

        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Both track ends sit thumbInset inside the padding, so a halo at index 0 or maxIndex is
        // not clipped.
        int trackStartX = getPaddingLeft() + thumbInset;
        int trackEndX = getPaddingLeft() + trackWidth - thumbInset;
        int trackTop = (int) (trackOffsetY - trackHalfHeight);
        int trackBot = (int) (trackOffsetY + trackHalfHeight);

        thumbCenterY = trackOffsetY;
        trackRect.set(trackStartX, trackTop, trackEndX, trackBot);
        // Only top and bottom of selectedRect matter after this; onDraw overwrites its left and
        // right on each frame.
        selectedRect.set(trackRect);

        // Recompute so that every index maps to a correct pixel position at any widget width
        pixelsPerStep = (float) trackRect.width() / maxIndex;
    }

    public final void updatePaints() {
        if (trackPaint == null) {
            trackPaint = new Paint();
        }

        if (progressPaint == null) {
            progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        if (isEnabled()) {
            trackPaint.setColor(activeTrackColor);
            progressPaint.setColor(activeProgressColor);
            textPaint.setColor(activeProgressColor);
        } else {
            trackPaint.setColor(inactiveTrackColor);
            progressPaint.setColor(inactiveProgressColor);
            textPaint.setColor(inactiveProgressColor);
        }

        // Created once with zero alpha; only ThumbAnimationListener raises the alpha, and the halo
        // keeps the enabled progress colour.
        if (haloPaint == null) {
            haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            haloPaint.setColor(ColorUtils.setAlphaComponent(activeProgressColor, 0));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Dropping the listener here means it must be set again after a reattach.
        seekBarListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Switches all paints between the active and inactive colour pairs.
        updatePaints();
    }

    public void setOnSeekBarChangeListener(SeekBarChangeListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        // From down until up or cancel the parent is asked not to intercept, so an enclosing
        // scroll container cannot take over a drag.
        if (parent != null && isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Caption band plus a full halo diameter plus vertical padding.
        int desired = (int) (labelOffset + haloRadius * 2f) + getPaddingBottom() + getPaddingTop();

        int height = heightSize;
        // An exact height smaller than desired is enlarged; AT_MOST and UNSPECIFIED always use
        // desired, even beyond an AT_MOST limit. The width is taken from the spec unchanged.
        if (mode == MeasureSpec.EXACTLY) {
            if (heightSize < desired) {
                height = desired;
            }
        } else if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            height = desired;
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Track rectangles and pixelsPerStep depend on the view size.
        computeGeometry();
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(trackRect, trackPaint);

        Paint activePaint = this.progressPaint;
        Paint halo = haloPaint;
        Rect selRect = selectedRect;
        Rect trackRect = this.trackRect;

        // Thumb x positions come from indices on each draw; minIndex 3 with pixelsPerStep 20.5
        // gives left + (int) 61.5 = left + 61.
        selRect.left = trackRect.left + (int) (minIndex * pixelsPerStep);
        selRect.right = trackRect.left + (int) (maxSelectedIndex * pixelsPerStep);

        canvas.drawRect(selRect, activePaint);

        if (isEnabled()) {
            // The caption centres over the whole selection in range mode and over the single thumb
            // otherwise.
            float anchor = rangeMode ? selectedRect.centerX() : selectedRect.right;
            // Subtracting textBounds.left corrects for the glyph offset that getTextBounds
            // reports.
            float textX = anchor - textBounds.width() / 2f - textBounds.left;

            float minX = this.trackRect.left - textBounds.left;
            float maxX = this.trackRect.right - textBounds.width() - textBounds.left;

            // Keeps the caption inside the track ends; a thumb at index 0 pins the text's left
            // edge to the track start.
            if (textX < minX) {
                textX = minX;
            } else if (textX + textBounds.width() > this.trackRect.right - textBounds.left) {
                textX = maxX;
            }

            // Drawn at textBaseline, so the caption's top sits at the view's top edge regardless
            // of top padding.
            canvas.drawText(labelText, textX, textBaseline, textPaint);
        }

        // The min thumb exists only in range mode; it gets a halo and the animated radius while it
        // is the pressed thumb.
        if (rangeMode) {
            int minThumbCollapsed = NO_ACTIVE_THUMB;
            boolean pressedMin = pressedThumb == MIN_THUMB;
            if (pressedMin) {
                minThumbCollapsed = MIN_THUMB;
            }

            int minThumbX = selectedRect.left;
            if (minThumbCollapsed != NO_ACTIVE_THUMB) {
                canvas.drawCircle(minThumbX, thumbCenterY, haloRadius, halo);
            }

            canvas.drawCircle(minThumbX, thumbCenterY, pressedMin ? currentThumbRadius : thumbRadius, activePaint);
        }

        int maxThumbCollapsed = NO_ACTIVE_THUMB;
        boolean pressedMax = pressedThumb == MAX_THUMB;
        if (pressedMax) {
            maxThumbCollapsed = MAX_THUMB;
        }

        // The max thumb is always drawn; in single mode it is the only thumb.
        int maxThumbX = selectedRect.right;
        if (maxThumbCollapsed != NO_ACTIVE_THUMB) {
            canvas.drawCircle(maxThumbX, thumbCenterY, haloRadius, halo);
        }

        canvas.drawCircle(maxThumbX, thumbCenterY, pressedMax ? currentThumbRadius : thumbRadius, activePaint);
    }
}
