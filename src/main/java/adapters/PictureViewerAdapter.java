/*
 * A looping pager adapter over a list of picture addresses, where each page's key is an Integer
 * index into pictures. createPage inflates a zoomable image row and leaves the load to
 * PictureLoadListener, which waits for layout. showPage makes a DynamicViewPager measure the shown
 * page's parent. The context passed in must implement PictureViewerDelegate, which supplies the
 * width the images are loaded at.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.DynamicViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;

import app.view.ViewSnapshot;

import od.LoopingPagerAdapter;

public final class PictureViewerAdapter extends LoopingPagerAdapter {

    public final Context context;

    public final List<String> pictures;

    public final PictureViewerDelegate delegate;

    /**
     * Implemented by the context handed to the constructor. PictureLoadListener reads getViewWidth
     * when a page has been laid out.
     */
    public interface PictureViewerDelegate {
        int getViewWidth();
    }

    public PictureViewerAdapter(int layout, Context context, ArrayList<String> pictures) {
        super(layout);

        try {
            // A context that does not implement the delegate fails here, and the
            // ClassCastException is rethrown as IllegalArgumentException so that construction
            // stops at once.
            this.delegate = (PictureViewerDelegate) context;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(context.toString() + " must implement PictureViewerAdapterDelegate");
        }

        // The list is kept as given, so page indices refer straight into it.
        this.pictures = pictures;
        this.context = context;
    }

    @Override
    public void showPage(ViewGroup container, Object object) {
        // Only ViewSnapshot pages are handled, and a null parent leaves the pager unchanged.
        if (object instanceof ViewSnapshot) {
            final ViewGroup parent = ((ViewSnapshot) object).parent;
            final DynamicViewPager viewPager = (DynamicViewPager) container;

            if (parent != null) {
                viewPager.currentView = parent;
                viewPager.requestLayout();
            }
        }
    }

    @Override
    public void releasePage(View fromView) {

    }

    // Wraps around to the first picture after the last one
    @Override
    public Integer nextPosition() {
        // Example: with 3 pictures and current 2, (2 + 1) % 3 = 0. An empty list throws
        // ArithmeticException here.
        return ((Integer) current + 1) % pictures.size();
    }

    // Wraps around to the last picture before the first one
    @Override
    public Integer previousPosition() {
        // Adding the size keeps the left operand non-negative, because Java's % keeps the sign of
        // the dividend. Example: current 0 with 3 pictures gives (0 - 1 + 3) % 3 = 2.
        return ((Integer) current - 1 + pictures.size()) % pictures.size();
    }

    @Override
    public ViewGroup createPage(Object obj) {
        final Integer position = (Integer) obj;

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, layout attributes on the row's root are ignored, and the page is
        // returned unattached for the pager to add.
        final RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.row_pictureviwer_image_item, null, false);

        final ImageViewTouch touch = view.findViewById(R.id.row_pictureviewer_image_item);
        final View progress = view.findViewById(R.id.row_pictureviewer_progress);

        touch.setDisplayType(qm.a_2.c_2.FIT_TO_SCREEN);
        // The load is deferred until layout because it depends on the view width; position tells
        // the listener which picture to fetch.
        touch.getViewTreeObserver().addOnGlobalLayoutListener(new PictureLoadListener(this, touch, progress, position));

        return view;
    }
}
