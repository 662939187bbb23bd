/*
 * Zoomable image view that gives itself an id from View.generateViewId() when constructed, the
 * only constructor being the Context one.
 */
package app.view.widgets;

import android.content.Context;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ZoomImageView extends ImageViewTouch {

    public ZoomImageView(Context context) {
        super(context);
        setId(View.generateViewId());
    }
}
