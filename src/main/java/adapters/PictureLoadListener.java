/*
 * Loads one picture into a zoomable image view once that view has been laid out. It reads the
 * target width from the viewer's delegate, hands the picture at position to Glide, and hides the
 * progress view on success, on failure, or when no width is available.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class PictureLoadListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PictureViewerAdapter viewer;

    public final ImageViewTouch touch;

    public final View progress;

    public final Integer position;

    public PictureLoadListener(PictureViewerAdapter viewer, ImageViewTouch touch, View progress, Integer position) {
        this.viewer = viewer;
        this.touch = touch;
        this.progress = progress;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // The global layout callback fires on every layout pass, so the listener removes itself
        // first and the load runs only once per page.
        touch.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        final int width = viewer.delegate.getViewWidth();

        // Without a positive width the picture is not requested; the spinner is hidden and the
        // image stays empty.
        if (width <= 0) {
            progress.setVisibility(View.GONE);
            return;
        }

        // Request options are built with the delegate's width. The callback taking the resource
        // and the one taking the d3.t_2 exception both hide progress, so the spinner goes away
        // either way.
        Glide.with(viewer.context).d(viewer.pictures.get(position)).x(new s3.h_2().g(Integer.MIN_VALUE, width)).w(new s3.g_2<Drawable>() {
            @Override
            public void c(Object resource) {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void a(d3.t_2 exception) {
                progress.setVisibility(View.GONE);
            }
        }).A(touch);
    }
}
