/*
 * Draws a bitmap icon next to a button's text so that the text and icon are centered together. The
 * constructor reads four styled attributes: side, padding, size and drawable. It turns the
 * drawable into a bitmap and fills in the size from the bitmap when none was given. onDraw shifts
 * the canvas by half the icon-plus-padding width so the superclass draws the text off-center. It
 * then places the icon using the measured width of the displayed text. The setters change the
 * side, the bitmap or the visibility.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.content.res.AppCompatResources;

import app.media.MediaImageHelper;

import de.teldetec.kleinanzeigen.R;

/**
 * A {@link AppCompatButton} that draws a bitmap icon beside its centered text.
 *
 * The icon can be changed at runtime via {@link #setDrawable(Drawable)}.
 */
public class IconButton extends AppCompatButton {

    /**
     * When true, the icon sits to the right of the text and the text shifts left; otherwise the
     * icon is on the left.
     */
    public boolean alignRight;
    /**
     * The value -1 means no size was given, and it is then replaced by the larger side of the
     * bitmap.
     */
    public int iconSize = -1;
    public int iconPadding;
    /**
     * Covers the whole bitmap, which is then scaled into a square of iconSize.
     */
    public Rect iconSourceRect;
    public Bitmap icon;
    /**
     * Created only in the constructor, and only when the XML supplied an icon.
     */
    public Paint iconPaint;
    public boolean iconVisible = true;

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.IconButton);

        // attribute indices: 0 align right, 1 icon padding, 2 icon size, 3 icon drawable
        for (int i = 0; i < styledAttributes.getIndexCount(); i++) {
            int attr = styledAttributes.getIndex(i);

            if (attr == 0) {
                alignRight = styledAttributes.getBoolean(attr, false);
            } else if (attr == 1) {
                iconPadding = styledAttributes.getDimensionPixelSize(attr, 0);
            } else if (attr == 2) {
                iconSize = styledAttributes.getDimensionPixelSize(attr, 0);
            } else if (attr == 3) {

                // Falls back to -1 when the attribute holds no resource.
                int resourceId = styledAttributes.getResourceId(attr, -1);
                icon = MediaImageHelper.toBitmap(AppCompatResources.getDrawable(getContext(), resourceId));
            }
        }
        // The TypedArray must be recycled after its values are read and must not be used
        // afterwards.
        styledAttributes.recycle();

        if (icon != null) {
            iconPaint = new Paint();
            iconSourceRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());

            if (iconSize == -1) {
                // For example, a 48x32 bitmap gives an iconSize of 48, so the icon is drawn as a
                // 48x48 square.
                iconSize = Math.max(icon.getWidth(), icon.getHeight());
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!iconVisible) {
            super.onDraw(canvas);
        } else {
            // For example, an iconSize of 24 and a padding of 8 give a container of 32, so the
            // text is shifted by 16px to make room for the icon.
            int iconContainerSize = iconSize + iconPadding;
            int translationFactor = iconContainerSize / 2;

            canvas.save();

            if (alignRight) {
                canvas.translate(-translationFactor, 0.0F);
            } else {
                canvas.translate(translationFactor, 0.0F);
            }

            super.onDraw(canvas);

            if (icon != null) {
                String text = getText().toString();

                // Measures the text as it is displayed, for example after an all-caps
                // transformation, because that changes the width.
                if (getTransformationMethod() != null) {
                    text = getTransformationMethod().getTransformation(text, this).toString();
                }

                final float textSize = getPaint().measureText(text);
                int left;

                if (alignRight) {
                    left = (int) (getWidth() / 2f + textSize / 2f + iconPadding);
                } else {
                    // Worked example for the left side: width 200, text 80, icon 24 and padding 8
                    // give left = 100 - 40 - 24 - 8 = 28. After the 16px canvas shift the icon
                    // covers 44 to 68, and the text starts at 76, leaving an 8px gap.
                    left = (int) (getWidth() / 2f - textSize / 2f - iconSize - iconPadding);
                }

                // Centers the icon vertically in the button's full height.
                int top = getHeight() / 2 - iconSize / 2;
                Rect iconDestinationRect = new Rect(left, top, left + iconSize, top + iconSize);
                canvas.drawBitmap(icon, iconSourceRect, iconDestinationRect, iconPaint);
            }

            // Removes the translation so later drawing on the same canvas is not shifted.
            canvas.restore();
        }
    }

    /**
     * Redraws at once so that both the text shift and the icon side change together.
     */
    public void setAlignRight(boolean alignRight) {
        this.alignRight = alignRight;
        invalidate();
    }

    public void setDrawable(Drawable drawable) {
        // Does not invalidate. The new bitmap appears on the next draw, scaled into the existing
        // size, or its larger dimension when no size was set.
        icon = MediaImageHelper.toBitmap(drawable);
        if (icon != null) {
            iconSourceRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());
            if (iconSize == -1) {
                iconSize = Math.max(icon.getWidth(), icon.getHeight());
            }
        }
    }

    /**
     * When hidden, the superclass draws the text with no shift, centered on its own.
     */
    public void setIconVisible(boolean visible) {
        iconVisible = visible;
        invalidate();
    }

}
