/*
 * Base screen for paging through a list of image URLs passed in the intent, starting at a selected
 * index. onCreate reads the images, the selection and an optional category id, sets the toolbar
 * title, then waits for the first layout pass to measure the pager. Only then does it create the
 * PictureViewerAdapter, which reads that measured height back through heightForPicture. Each page
 * selection updates the "n of total" title and sends analytics events, and whenever paging settles
 * the surrounding scroll view jumps back to its top.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

import de.teldetec.flavor.analytics.Analytics;
import de.teldetec.kleinanzeigen.ComponentInstance;
import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.data.PreferenceHelper;
import de.teldetec.kleinanzeigen.ui.adapter.PictureViewerAdapter;
import de.teldetec.kleinanzeigen.ui.view.DynamicViewPager;

import java.util.ArrayList;

import javax.inject.Inject;

public abstract class AbstractPictureViewerActivity
        extends AppCompatActivity
        implements PictureViewerAdapter.PictureViewerAdapterDelegate, InfiniteViewPager.OnInfinitePageChangeListener {

    public static final int defaultCode = 0;

    /**
     * Zero-based index of the image to show first; the user sees it as index plus one.
     */
    public int selection;

    public ArrayList<String> images;

    @BindView(R.id.scrollview)
    protected ScrollView scrollView;

    @BindView(R.id.viewpager)
    protected DynamicViewPager viewImagesPager;

    @BindView(R.id.toolbar_actionbar)
    protected Toolbar toolbar;

    @Inject
    PreferenceHelper prefHelper;

    @Inject
    public Analytics mAnalytics;

    /**
     * Pager height captured after the first layout; it stays zero until then.
     */
    public int viewportHeight;

    public String categoryId;

    @Override
    public void onCreate(
            final Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window being created.
        setTheme(R.style.BlackBackgroundTransparentStatusBarTheme);

        ComponentInstance.getComponent().inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pictureviewer);

        ButterKnife.bind(this);

        // The image list and the selection are both required; the category id is optional and only
        // feeds analytics.
        if (getIntent() == null || !getIntent().hasExtra("AbstractPictureViewerActivity.IMAGES") || !getIntent().hasExtra(
                "AbstractPictureViewerActivity.SELECTION")) {
            throw new IllegalArgumentException("Intent should contain image urls and image selection!");
        }

        images = getIntent().getStringArrayListExtra("AbstractPictureViewerActivity.IMAGES");
        selection = getIntent().getIntExtra(
                "AbstractPictureViewerActivity.SELECTION", 0);
        categoryId = getIntent().getStringExtra("AbstractPictureViewerActivity.CATEGORY_ID");
        boolean isEmpty = images.size() < 1;

        if (isEmpty) {
            Toast.makeText(this, R.string.pictureviewer_error_no_pictures, Toast.LENGTH_LONG)
                    .show();
        } else {
            // For selection 2 and five images, the title is formatted with the numbers 3 and 5.
            toolbar.setTitle(getString(R.string.image_number_of, selection + 1, images.size()));
        }

        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_close));
        toolbar.setNavigationOnClickListener(v -> finish());

        viewImagesPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the pager is set up only once, even if later
                // layout passes happen.
                viewImagesPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                viewportHeight = getPagerHeight();
                setupPager();
            }
        });

    }

    @Override
    public void onPageSelected(
            final Object w) {
        mAnalytics.trackEvent("Ads", "Picture Swipe", categoryId);
        mAnalytics.trackScreenWithCategory(this, "Ad Detail - Picture");

        // The page index arrives as an Object and is cast to Integer; page 0 of 4 images gives the
        // numbers 1 and 4.
        toolbar.setTitle(getString(R.string.image_number_of, (Integer) w + 1, images.size()));
    }

    @Override
    public final void onPageScrolled(
            final float about) {}

    @Override
    public final void onPageScrollStateChanged(
            final int google) {
        // Scroll back to the top once the pager comes to rest
        if (google == 0) {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * Must run after viewportHeight is set, since the adapter can query heightForPicture.
     */
    public void setupPager() {
        PictureViewerAdapter adapter = new PictureViewerAdapter(
                this, images, selection);
        viewImagesPager.setAdapter(adapter);
        viewImagesPager.addOnInfinitePageChangeListener(this);
    }

    /**
     * @return The height of the view hosting a picture item. This is required for
     * scaling properly.
     */
    @Override
    public final int heightForPicture() {
        return viewportHeight;
    }

    public int getPagerHeight() {
        return viewImagesPager.getHeight();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalytics.trackScreenWithCategory(this, "Ad Detail - Picture");
    }
}
