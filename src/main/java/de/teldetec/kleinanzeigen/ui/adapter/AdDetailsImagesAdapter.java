/*
 * Pages through an ad's image URLs in a wrapping pager, loading each page's picture with Glide and
 * opening a picture viewer activity when a page is tapped. The pager asks for neighbour indices
 * through getNextIndicator and getPreviousIndicator, which wrap modulo the list size, and builds
 * each page in instantiateItem. Each page keeps its Glide target in a view tag so
 * cancelImageRequests can stop pending loads; once that has run, the shared isRequestCancel flag
 * makes instantiateItem build no more pages. onDestroy releases the URL list and the fragment,
 * after which the adapter cannot build pages.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.thehayro.infiniteviewpager.view.InfinitePagerAdapter;

import de.teldetec.flavor.ui.PictureViewerActivity;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;

import java.util.ArrayList;

import javax.inject.Inject;

public class AdDetailsImagesAdapter extends InfinitePagerAdapter<Integer> {

    @Inject
    PreferenceHelper prefHelper;

    /**
     * Held by reference, not copied, so the clear() in onDestroy empties the caller's list as
     * well; it must hold at least one URL, since the index math divides by its size.
     */
    private ArrayList<String> mImageUrls;
    private Fragment fragment;
    private final RequestListener<Drawable> imageLoadListener;
    private RequestOptions requestOptions;
    /**
     * Set by cancelImageRequests and never reset here, so cancelling stays in force for the rest
     * of this adapter's life.
     */
    private boolean isRequestCancel;
    private String categoryId;

    public AdDetailsImagesAdapter(ArrayList<String> imageUrls, Fragment fragment, final RequestListener<Drawable> imageLoadListener) {
        // The pager starts on indicator 0, the first URL.
        super(0);
        this.mImageUrls = imageUrls;
        this.fragment = fragment;
        this.imageLoadListener = imageLoadListener;
        isRequestCancel = false;
        requestOptions = new RequestOptions().transforms(new CenterCrop(), new FitCenter());
        ComponentInstance.getComponent().inject(this);
    }

    public void setCategoryId(final String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public Integer getNextIndicator() {
        // Wraps past the end: with 3 URLs and current index 2, (2 + 1) % 3 gives 0.
        return ((getCurrentIndicator() + 1) % mImageUrls.size());
    }

    @Override
    public Integer getPreviousIndicator() {
        // Adding the size before the modulo keeps the result non-negative: from index 0 with 3
        // URLs, (0 - 1 + 3) % 3 gives 2, where (0 - 1) % 3 would give -1 in Java.
        return ((getCurrentIndicator() - 1 + mImageUrls.size()) % mImageUrls.size());
    }

    @Override
    public synchronized ViewGroup instantiateItem(final Integer selection) {
        if (isRequestCancel) {
            return null;
        }
        ImageView imageView = new ImageView(fragment.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The lambda reads mImageUrls and categoryId when the tap happens, not when the page is
        // built, so a later setCategoryId still reaches the viewer; request code 17000 lets the
        // fragment recognise the result when the viewer returns.
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(fragment.getContext(), PictureViewerActivity.class);
            intent.putStringArrayListExtra("AbstractPictureViewerActivity.IMAGES", mImageUrls);
            intent.putExtra("AbstractPictureViewerActivity.SELECTION", selection);
            intent.putExtra("AbstractPictureViewerActivity.CATEGORY_ID", categoryId);
            fragment.startActivityForResult(intent, 17000);
        });
        final Target target = Glide.with(fragment.getContext())
                .load(mImageUrls.get(selection))
                .apply(requestOptions)
                .addListener(imageLoadListener)
                .into(imageView);
        // Keeping the target on the view is what lets cancelImageRequests find and clear this load
        // later.
        imageView.setTag(R.id.image_target, target);
        // The pager receives the FrameLayout, with the ImageView as its only child.
        FrameLayout frameLayout = new FrameLayout(fragment.getContext());
        frameLayout.addView(imageView);
        return frameLayout;
    }

    @Override
    protected void clearView(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    public void onDestroy() {
        reset();
        if (mImageUrls != null) {
            mImageUrls.clear();
            mImageUrls = null;
        }
        fragment = null;
    }

    public synchronized void cancelImageRequests() {
        // The flag is set first so no new page starts loading while the existing targets are
        // cleared; each tag is then nulled so a repeated call skips views already cleared.
        isRequestCancel = true;
        View imageView;
        for (int i = 0; i < getCount(); i++) {
            ViewGroup pageParent = getPageParent(i);
            if (pageParent != null) {
                for (int j = 0; j < pageParent.getChildCount(); j++) {
                    imageView = pageParent.getChildAt(j);
                    if (imageView != null) {
                        final Object imageTarget = imageView.getTag(R.id.image_target);
                        if (imageTarget != null) {
                            Glide.with(imageView).clear((Target<?>) imageTarget);
                            imageView.setTag(R.id.image_target, null);
                        }
                    }
                }
            }
        }
    }

}
