/*
 * Stand-in for imagezoom (it.sephiroth.android.library.imagezoom; the served 2.3.0 lacks the
 * ImageViewTouch(Context) constructor the app calls): an ImageView whose display type picks how
 * the image is fitted. Pinching zooms it (up to 4x), a double tap zooms in 2x or back to the fitted
 * image, a zoomed image is dragged with one finger (its parent, e.g. a pager, then keeps out), and
 * a single tap is the view's click.
 */
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewTouchBase extends AppCompatImageView {
    /**
     * Only FIT_TO_SCREEN, where the library also has NONE and FIT_IF_BIGGER.
     */
    public enum DisplayType {
        /** The whole image, scaled to fit the view. */
        FIT_TO_SCREEN
    }

    /**
     * A fixed ceiling, where the library works out its maximum zoom from the image and view sizes
     * unless one is set.
     */
    private static final float MAX_ZOOM = 4f;

    /** The fitted image's matrix, taken when zooming starts; zoom is applied on top of it. */
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ScaleType fitType;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zooms at once with no animation, unlike the library's animated double-tap zoom.
                if (getZoom() > 1f) {
                    resetZoom();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getZoom() <= 1f) {
                    return false;
                }
                zoom.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    /**
     * Fits by FIT_CENTER and switches to MATRIX only on the first zoom (see zoomBy), where the
     * library stays in ScaleType.MATRIX and builds the fitted matrix itself.
     */
    public void setDisplayType(DisplayType type) {
        if (type == DisplayType.FIT_TO_SCREEN) {
            resetZoom();
            setScaleType(ScaleType.FIT_CENTER);
        }
    }

    /** How far the image is zoomed over its fitted size (1 = fitted). */
    public float getZoom() {
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Back to the fitted image. */
    public void resetZoom() {
        zoom.reset();
        if (fitType != null) {
            setScaleType(fitType);
            fitType = null;
        }
    }

    /** A new image starts fitted. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        if (zoom != null) {
            resetZoom();
        }
        super.setImageDrawable(drawable);
    }

    private void zoomBy(float factor, float x, float y) {
        if (getDrawable() == null) {
            return;
        }
        if (fitType == null) {
            base.set(getImageMatrix());
            fitType = getScaleType();
            setScaleType(ScaleType.MATRIX);
        }
        float current = getZoom();
        float target = Math.max(1f, Math.min(MAX_ZOOM, current * factor));
        zoom.postScale(target / current, target / current, x, y);
        apply();
    }

    private void apply() {
        if (getZoom() <= 1f) {
            resetZoom();
            return;
        }
        Matrix matrix = new Matrix(base);
        matrix.postConcat(zoom);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getZoom() > 1f || scaleDetector.isInProgress());
        }
        return true;
    }
}
