/*
 * Stand-in for imagezoom (it.sephiroth.android.library.imagezoom; the served 2.3.0 lacks the
 * ImageViewTouch(Context) constructor the app calls): an ImageView whose display type picks how
 * the image is fitted. No zoom gestures.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewTouchBase extends AppCompatImageView {
    public enum DisplayType {
        /** The whole image, scaled to fit the view. */
        FIT_TO_SCREEN
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(DisplayType type) {
        if (type == DisplayType.FIT_TO_SCREEN) {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }
}
