package de.teldetec.kleinanzeigen.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

import de.teldetec.kleinanzeigen.R;
import de.teldetec.kleinanzeigen.ui.view.DynamicViewPager;

import java.util.ArrayList;

import app.core.AppComponentImpl;
import app.core.ComponentHolder;
import app.contacts2.PreferenceStore;
import app.listeners2.MultiClickListener;
import app.tracking2.AnalyticsTracker;
import resources.DrawableLoader;

import adapters.PictureViewerAdapter;

/**
 * Full-screen image pager over a list of image URLs. The pager is built only after its first
 * layout, because the adapter needs the measured height.
 */
public abstract class AbstractPictureViewerActivity
        extends AppCompatActivity
        implements PictureViewerAdapter.PictureViewerDelegate, InfiniteViewPager.a_2 {

    public static final int defaultCode = 0;

    public int selection;

    public ArrayList<String> images;

    @BindView
    protected ScrollView scrollView;

    @BindView
    protected DynamicViewPager viewImagesPager;

    @BindView
    protected Toolbar toolbar;

    public PreferenceStore imageCache;

    public AnalyticsTracker tracker;

    public int viewportHeight;

    public String categoryId;

    @Override
    public void onCreate(
            final Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it is in place when the window is
        // created.
        setTheme(R.style.BlackBackgroundTransparentStatusBarTheme);

        final AppComponentImpl acmp = ComponentHolder.instance.component;
        tracker = acmp.trackerProvider.get();
        imageCache = acmp.preferenceStoreProvider.get();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pictureviewer);

        ButterKnife.bind(this);

        // IMAGES and SELECTION are required. CATEGORY_ID is optional and is used only as a
        // tracking label.
        if (getIntent() == null || !getIntent().hasExtra("AbstractPictureViewerActivity.IMAGES") || !getIntent().hasExtra(
                "AbstractPictureViewerActivity.SELECTION")) {
            throw new IllegalArgumentException("Intent should contain image urls and image selection!");
        }

        images = getIntent().getStringArrayListExtra("AbstractPictureViewerActivity.IMAGES");
        selection = getIntent().getIntExtra(
                "AbstractPictureViewerActivity.SELECTION", 0);
        categoryId = getIntent().getStringExtra("AbstractPictureViewerActivity.CATEGORY_ID");
        // An empty list still opens the screen, but it shows a toast instead of a title.
        boolean isEmpty = images.size() < 1;

        if (isEmpty) {
            Toast.makeText(this, R.string.pictureviewer_error_no_pictures, Toast.LENGTH_LONG)
                    .show();
        } else {
            // The title is 1-based: selection 0 of 5 images reads as image 1 of 5.
            toolbar.setTitle(getString(R.string.image_number_of, selection + 1, images.size()));
        }

        toolbar.setNavigationIcon(DrawableLoader.getDrawable(toolbar.getContext(), R.drawable.ic_close));
        toolbar.setNavigationOnClickListener(new MultiClickListener(
                3, this));

        // The pager has no height until its first layout pass. The listener removes itself first
        // so that setup runs once, not on every relayout.
        viewImagesPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                viewImagesPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                viewportHeight = getPagerHeight();
                setupPager();
            }
        });

    }

    @Override
    public void J(
            final Object w) {
        // Every call counts as a swipe for tracking and re-tracks the screen. w is cast to Integer
        // and shown 1-based, as in onCreate.
        tracker.trackEvent("Ads", "Picture Swipe", categoryId);
        tracker.trackScreenWithCategory(this, "Ad Detail - Picture");

        toolbar.setTitle(getString(R.string.image_number_of, (Integer) w + 1, images.size()));
    }

    @Override
    public final void V(
            final float about) {}

    @Override
    public final void b(
            final int google) {
        // Scroll back to the top once the pager comes to rest
        if (google == 0) {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * Creates a fresh adapter starting at the selection taken from the intent.
     */
    public void setupPager() {
        PictureViewerAdapter adapter = new PictureViewerAdapter(
                selection, this, images);
        viewImagesPager.setAdapter(adapter);
        viewImagesPager.w(this);
    }

    /**
     * @return The height of the view hosting a picture item. This is required for
     * scaling properly.
     */
    @Override
    public final int getViewWidth() {
        return viewportHeight;
    }

    public int getPagerHeight() {
        return viewImagesPager.getHeight();
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreenWithCategory(this, "Ad Detail - Picture");
    }
}
