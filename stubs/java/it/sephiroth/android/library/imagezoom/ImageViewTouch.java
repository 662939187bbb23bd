/* Stand-in for imagezoom's ImageViewTouch (see ImageViewTouchBase): shows the image fitted by its display type; pinch and double tap zoom. */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

public class ImageViewTouch extends ImageViewTouchBase {
    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
