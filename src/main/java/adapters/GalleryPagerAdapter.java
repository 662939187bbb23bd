/*
 * Supplies the pages of an image gallery pager; each page is an ImageView inside a FrameLayout,
 * loaded from imageUrls through Glide with crop and fit transforms. Items are Integer indexes into
 * imageUrls, and getNext and getPrevious wrap around so the gallery cycles. Tapping a page opens
 * the full-screen viewer through PictureClickListener, which reads imageUrls, categoryId and
 * fragment from this adapter.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.core.ComponentHolder;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import imaging.ImageLoadListener;
import imaging.ImageOptions;
import pager.PagerAdapter2;
import app.contacts2.PreferenceStore;
import transform.ImageCropTransform;
import transform.ImageFitTransform;

import java.util.ArrayList;

public final class GalleryPagerAdapter extends PagerAdapter2 {

    public final ImageOptions requestOptions;

    public Fragment fragment;
    /**
     * Not set here; it is passed to the picture viewer as CATEGORY_ID when a page is tapped, so it
     * may be null.
     */
    public String categoryId;
    public ArrayList<String> imageUrls;

    public final ImageLoadListener<Drawable> transition;
    /**
     * Read under this object's lock in createPage; once it is true, no new pages are built.
     */
    public boolean destroyed;

    public GalleryPagerAdapter(ArrayList imageUrls, Fragment fragment, AbstractAdDetailFragment.GalleryImageListener transition) {
        super(0);

        this.imageUrls = imageUrls;
        this.fragment = fragment;
        this.transition = transition;
        this.destroyed = false;

        requestOptions = new ImageOptions().transform(new ImageCropTransform(),
                new ImageFitTransform());

        // obtained from the app component but not used here
        PreferenceStore preferences = ComponentHolder.appComponent.component.preferenceStoreSource.get();
    }

    @Override
    public void recycleView(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    @Override
    public Integer getNext() {
        // Wraps to the first image; with 4 images, index 3 gives (3 + 1) % 4 = 0. An empty
        // imageUrls makes the modulo throw ArithmeticException.
        return (((Integer) currentItem).intValue() + 1) % imageUrls.size();
    }

    @Override
    public Integer getPrevious() {
        int previous = ((Integer) currentItem).intValue() - 1;
        // The size is added before the modulo so that index 0 wraps to the last image: (4 + -1) %
        // 4 = 3 for 4 images.
        return (imageUrls.size() + previous) % imageUrls.size();
    }

    @Override
    public ViewGroup createPage(Object item) {
        Integer imageIndex = (Integer) item;
        synchronized (this) {
            if (destroyed) {
                // After the adapter has been marked destroyed, returns null instead of a page.
                return null;
            }

            ImageView galleryImage = new ImageView(fragment.getContext());
            galleryImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            galleryImage.setOnClickListener(new PictureClickListener(this, imageIndex));

            String imageUrl = imageUrls.get(imageIndex.intValue());
            // Stores the result of the Glide chain on the view under the image_target id.
            galleryImage.setTag(R.id.image_target,
                    Glide.f(fragment.getContext()).d(imageUrl).x(requestOptions).w(transition).A(galleryImage));
            FrameLayout frameLayout = new FrameLayout(fragment.getContext());
            frameLayout.addView(galleryImage);

            return frameLayout;
        }
    }
}
